/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final Set<BitmapTextureAtlas> texturesLoaded = new HashSet<BitmapTextureAtlas>();

	/**
	 * This only records the atlas, whereas AndEngine queues it for upload to OpenGL.
	 */
	public void loadTexture(BitmapTextureAtlas texture) {
		texturesLoaded.add(texture);
	}
}
