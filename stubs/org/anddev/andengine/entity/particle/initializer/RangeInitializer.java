/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

/** A value of each particle picked between a minimum and a maximum on x and on y. */
public abstract class RangeInitializer implements IParticleInitializer {

	public final float minX, maxX, minY, maxY;

	protected RangeInitializer(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}
}
