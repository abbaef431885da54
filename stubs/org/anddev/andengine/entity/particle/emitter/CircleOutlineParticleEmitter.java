/* Stand-in for AndEngine GLES1's CircleOutlineParticleEmitter, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter implements IParticleEmitter {

	private final float mCenterX, mCenterY, mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}
}
