/* Stand-in for AndEngine GLES1's ColorModifier, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.modifier;

/**
 * Never applied; AndEngine's fades each particle's colour over that span.
 */
public class ColorModifier implements IParticleModifier {

	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue, mFromTime, mToTime;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}
}
