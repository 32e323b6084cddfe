/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {

	private final EngineOptions engineOptions;
	private final TextureManager textureManager = new TextureManager();
	private final List<FPSLogger> updateHandlers = new ArrayList<FPSLogger>();
	private Scene scene;

	public Engine(EngineOptions engineOptions) {
		this.engineOptions = engineOptions;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public void registerUpdateHandler(FPSLogger updateHandler) {
		// Handlers are only stored here; AndEngine calls each registered handler on every engine
		// update.
		updateHandlers.add(updateHandler);
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}
}
