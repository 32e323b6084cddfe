/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {

	public final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue, fromTime, toTime;

	public ColorModifier(float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue,
			float fromTime, float toTime) {
		this.fromRed = fromRed;
		this.toRed = toRed;
		this.fromGreen = fromGreen;
		this.toGreen = toGreen;
		this.fromBlue = fromBlue;
		this.toBlue = toBlue;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}
}
