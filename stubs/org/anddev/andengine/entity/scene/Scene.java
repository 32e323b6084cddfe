/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene scene, TouchEvent sceneTouchEvent);
	}

	private final List<ParticleSystem> children = new ArrayList<ParticleSystem>();
	private IOnSceneTouchListener onSceneTouchListener;

	public void attachChild(ParticleSystem child) {
		children.add(child);
	}

	public ParticleSystem getChild(int index) {
		return children.get(index);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
		this.onSceneTouchListener = onSceneTouchListener;
	}

	/** Hands a touch to the listener; false when there is none. */
	public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
		// Only the listener sees the touch here, whereas AndEngine's Scene first offers it to its
		// registered touch areas.
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
	}
}
