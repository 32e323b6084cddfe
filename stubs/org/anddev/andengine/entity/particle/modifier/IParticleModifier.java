/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

/** Changes a value of each particle over its life. */
public interface IParticleModifier {
}
