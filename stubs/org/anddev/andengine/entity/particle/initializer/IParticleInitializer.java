/* Stand-in for AndEngine GLES1's IParticleInitializer, written for this project. */
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
