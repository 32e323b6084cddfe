/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier extends SpanModifier {

	public AlphaModifier(float fromAlpha, float toAlpha, float fromTime, float toTime) {
		super(fromAlpha, toAlpha, fromTime, toTime);
	}
}
