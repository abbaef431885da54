/* Stand-in for AndEngine GLES1's RotationModifier, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier implements IParticleModifier {

	private final float mFromRotation, mToRotation, mFromTime, mToTime;

	public RotationModifier(final float pFromRotation, final float pToRotation, final float pFromTime, final float pToTime) {
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}
}
