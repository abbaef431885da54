/* Stand-in for AndEngine GLES1's IUpdateHandler, written for this project. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
