/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer extends RangeInitializer {

	public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
		super(minX, maxX, minY, maxY);
	}
}
