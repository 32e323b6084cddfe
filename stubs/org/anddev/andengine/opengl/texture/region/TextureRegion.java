/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** The part of an atlas that one picture takes. */
public class TextureRegion {

	private final BitmapTextureAtlas texture;
	private final int x, y, width, height;

	public TextureRegion(BitmapTextureAtlas texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
