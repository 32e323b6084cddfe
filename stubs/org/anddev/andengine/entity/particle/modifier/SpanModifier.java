/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

/** A value of each particle going from one value to another between two times of its life. */
public abstract class SpanModifier implements IParticleModifier {

	public final float fromValue, toValue, fromTime, toTime;

	protected SpanModifier(float fromValue, float toValue, float fromTime, float toTime) {
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}
}
