/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {

	public final float red, green, blue;

	public ColorInitializer(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
