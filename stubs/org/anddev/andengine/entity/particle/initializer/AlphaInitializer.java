/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {

	public final float alpha;

	public AlphaInitializer(float alpha) {
		this.alpha = alpha;
	}
}
