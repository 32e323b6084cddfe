/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {

	public final float minRotation, maxRotation;

	public RotationInitializer(float minRotation, float maxRotation) {
		this.minRotation = minRotation;
		this.maxRotation = maxRotation;
	}
}
