/* Stand-in for AndEngine GLES1's ScaleModifier, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {

	private final float mFromScale, mToScale, mFromTime, mToTime;

	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		mFromScale = pFromScale;
		mToScale = pToScale;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}
}
