/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		PORTRAIT
	}

	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final RatioResolutionPolicy resolutionPolicy;
	private final Camera camera;

	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
			RatioResolutionPolicy resolutionPolicy, Camera camera) {
		this.fullscreen = fullscreen;
		this.screenOrientation = screenOrientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}
}
