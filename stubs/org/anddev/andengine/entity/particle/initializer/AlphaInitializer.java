/* Stand-in for AndEngine GLES1's AlphaInitializer, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {

	private final float mMinAlpha, mMaxAlpha;

	public AlphaInitializer(final float pMinAlpha, final float pMaxAlpha) {
		mMinAlpha = pMinAlpha;
		mMaxAlpha = pMaxAlpha;
	}
}
