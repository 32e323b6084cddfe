/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem {

	private final CircleOutlineParticleEmitter particleEmitter;
	private final float minRate, maxRate;
	private final int maxParticles;
	private final TextureRegion textureRegion;
	private final List<IParticleInitializer> particleInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> particleModifiers = new ArrayList<IParticleModifier>();
	private int sourceBlendFunction, destinationBlendFunction;

	/**
	 * AndEngine spawns between minRate and maxRate particles per second, up to maxParticles; this
	 * stub only stores these values.
	 */
	public ParticleSystem(CircleOutlineParticleEmitter particleEmitter, float minRate, float maxRate,
			int maxParticles, TextureRegion textureRegion) {
		this.particleEmitter = particleEmitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maxParticles = maxParticles;
		this.textureRegion = textureRegion;
	}

	public void addParticleInitializer(IParticleInitializer particleInitializer) {
		particleInitializers.add(particleInitializer);
	}

	public void addParticleModifier(IParticleModifier particleModifier) {
		particleModifiers.add(particleModifier);
	}

	public void setBlendFunction(int sourceBlendFunction, int destinationBlendFunction) {
		this.sourceBlendFunction = sourceBlendFunction;
		this.destinationBlendFunction = destinationBlendFunction;
	}

	public CircleOutlineParticleEmitter getParticleEmitter() {
		return particleEmitter;
	}

	public List<IParticleModifier> getParticleModifiers() {
		return particleModifiers;
	}
}
