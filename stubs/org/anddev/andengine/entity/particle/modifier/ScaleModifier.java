/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier extends SpanModifier {

	public ScaleModifier(float fromScale, float toScale, float fromTime, float toTime) {
		super(fromScale, toScale, fromTime, toTime);
	}
}
