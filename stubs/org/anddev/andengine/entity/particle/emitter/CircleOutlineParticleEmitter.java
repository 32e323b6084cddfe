/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter {

	private float centerX, centerY;
	private final float radius;

	/**
	 * The radius is stored but never used; AndEngine places new particles on this circle's
	 * outline.
	 */
	public CircleOutlineParticleEmitter(float centerX, float centerY, float radius) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}

	public void setCenter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}
}
