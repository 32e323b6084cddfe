/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

/** Gives each particle the earth's gravity as its acceleration. */
public class GravityInitializer implements IParticleInitializer {
}
