/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.assetBasePath = assetBasePath;
	}

	/** Reads the picture's size from the asset under the base path; fails when the asset is missing. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas texture, Context context, String assetPath,
			int texturePositionX, int texturePositionY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetBasePath + assetPath)) {
			// Only the bounds are decoded, and the picture is never placed on the atlas as
			// AndEngine would place it, so the region just carries the size.
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetBasePath + assetPath, e);
		}
		return new TextureRegion(texture, texturePositionX, texturePositionY, options.outWidth, options.outHeight);
	}
}
