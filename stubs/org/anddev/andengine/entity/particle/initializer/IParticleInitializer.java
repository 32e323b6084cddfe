/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

/** Sets a value of each particle as it is born. */
public interface IParticleInitializer {
}
