/* Stand-in for AndEngine GLES1's IParticleEmitter, written for this project. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
