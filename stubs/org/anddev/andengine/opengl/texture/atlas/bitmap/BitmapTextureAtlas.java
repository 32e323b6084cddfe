/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int width, height;
	private final TextureOptions textureOptions;

	/**
	 * Any size is accepted, whereas AndEngine requires both sides to be powers of two.
	 */
	public BitmapTextureAtlas(int width, int height, TextureOptions textureOptions) {
		this.width = width;
		this.height = height;
		this.textureOptions = textureOptions;
	}
}
