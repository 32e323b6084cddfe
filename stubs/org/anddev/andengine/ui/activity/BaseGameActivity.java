/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The host's part: the engine comes from onLoadEngine when the activity is created; the first time it
 * resumes, the resources, then the scene, are loaded. Its content is a plain View whose touches reach
 * the scene.
 */
public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;
	private boolean gameLoaded = false;

	public Engine getEngine() {
		return mEngine;
	}

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Scene scene = mEngine.getScene();
				// Raw view pixels go to the scene unchanged, whereas AndEngine first maps touches
				// through the camera.
				return scene != null && scene.onSceneTouchEvent(new TouchEvent(event.getX(), event.getY()));
			}
		});
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameLoaded) {
			gameLoaded = true;
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
	}
}
