/* Stand-in for AndEngine GLES1's ScaleInitializer, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.initializer;

public class ScaleInitializer implements IParticleInitializer {

	private final float mMinScale, mMaxScale;

	public ScaleInitializer(final float pMinScale, final float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}
}
