/* Stand-in for AndEngine GLES1's IModifier, written for this project. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {

	/**
	 * Advances the modifier on the item and returns the seconds that it used.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
