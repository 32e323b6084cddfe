/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float x, y, width, height;

	public Camera(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
