/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float ratioWidth, ratioHeight;

	public RatioResolutionPolicy(float ratioWidth, float ratioHeight) {
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
	}
}
