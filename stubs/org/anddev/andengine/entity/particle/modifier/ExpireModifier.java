/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {

	public final float minLifeTime, maxLifeTime;

	public ExpireModifier(float minLifeTime, float maxLifeTime) {
		this.minLifeTime = minLifeTime;
		this.maxLifeTime = maxLifeTime;
	}
}
