/* Stand-in for AndEngine GLES1's ExpireModifier, written for this project: keeps its settings. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {

	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
