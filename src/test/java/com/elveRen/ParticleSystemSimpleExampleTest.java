package com.elveRen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemSimpleExampleTest {

	private static ParticleSystemSimpleExample open() {
		return start().get();
	}

	private static ActivityController<ParticleSystemSimpleExample> start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticleSystemSimpleExample.class)
				.putExtra("RGBStart", new float[] { 0.1f, 0.2f, 0.3f })
				.putExtra("RGBStop", new float[] { 0.7f, 0.8f, 0.9f })
				.putExtra("RGBTime", new float[] { 1, 3 })
				.putExtra("LifeTime", new float[] { 2, 4 });
		// setup runs the full create-to-resume sequence, so the engine already holds its scene
		// when callers inspect it.
		return Robolectric.buildActivity(ParticleSystemSimpleExample.class, intent).setup();
	}

	/** The screen started last is the particle screen with these values, and it opens. */
	static void assertOpened(float[] rgbStart, float[] rgbStop, float[] rgbTime, float[] lifeTime) {
		// getNextStartedActivity takes a started intent off Robolectric's record; if no activity
		// was started it returns null, and the next line throws.
		Intent particles = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ParticleSystemSimpleExample.class.getName(), particles.getComponent().getClassName());
		assertArrayEquals(rgbStart, particles.getFloatArrayExtra("RGBStart"), 0);
		assertArrayEquals(rgbStop, particles.getFloatArrayExtra("RGBStop"), 0);
		assertArrayEquals(rgbTime, particles.getFloatArrayExtra("RGBTime"), 0);
		assertArrayEquals(lifeTime, particles.getFloatArrayExtra("LifeTime"), 0);
		// A second screen built only from the received intent must reach a scene, which proves the
		// extras are enough.
		assertNotNull(Robolectric.buildActivity(ParticleSystemSimpleExample.class, particles).setup().get().getEngine().getScene());
	}

	@Test
	public void sceneCarriesTheColoursAndTimesOfTheIntent() {
		// The test expects the particle system to be the scene's first child.
		ParticleSystem particles = open().getEngine().getScene().getChild(0);
		ColorModifier color = null;
		ExpireModifier expire = null;
		// Modifiers are found by type, so their order does not matter; a missing one stays null
		// and the asserts below throw NullPointerException.
		for (IParticleModifier modifier : particles.getParticleModifiers()) {
			if (modifier instanceof ColorModifier) {
				color = (ColorModifier) modifier;
			} else if (modifier instanceof ExpireModifier) {
				expire = (ExpireModifier) modifier;
			}
		}
		// Each start value pairs with its stop value: red goes from 0.1 to 0.7, green from 0.2 to
		// 0.8 and blue from 0.3 to 0.9, over times 1 to 3.
		assertArrayEquals(new float[] { 0.1f, 0.7f, 0.2f, 0.8f, 0.3f, 0.9f, 1, 3 }, new float[] { color.fromRed, color.toRed,
				color.fromGreen, color.toGreen, color.fromBlue, color.toBlue, color.fromTime, color.toTime }, 0);
		assertArrayEquals(new float[] { 2, 4 }, new float[] { expire.minLifeTime, expire.maxLifeTime }, 0);
	}

	@Test
	public void touchMovesTheEmitter() {
		ParticleSystemSimpleExample screen = open();
		ViewGroup content = screen.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// The touch goes to the content view's first child, the screen's own view, at x 100 and y
		// 200.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
		CircleOutlineParticleEmitter emitter = screen.getEngine().getScene().getChild(0).getParticleEmitter();
		assertEquals(100, emitter.getCenterX(), 0);
		assertEquals(200, emitter.getCenterY(), 0);
	}

	@Test
	public void onlyAStrongShakeClosesTheScreen() throws Exception {
		ShadowSensorManager sensors = Host.addAccelerometer();
		ParticleSystemSimpleExample screen = open();
		// Alternating 0 and 500 with 20 ms gaps would each be strong shakes, so the screen stays
		// open only because these first readings are ignored.
		for (int i = 0; i < 11; i++) {
			Host.shake(sensors, i % 2 == 0 ? 0 : 500);	// the first eleven readings are skipped
		}
		assertFalse(screen.isFinishing());
		for (int i = 0; i < 50; i++) {
			Host.read(sensors, i % 2 == 0 ? 0.5f : 0);	// a batch: some in the same millisecond
		}
		assertFalse(screen.isFinishing());
		Host.shake(sensors, 0.5f);	// at most 0.025 per ms
		assertFalse(screen.isFinishing());
		Host.shake(sensors, 500);	// about 25 per ms
		// isFinishing turns true once the screen calls finish, so a strong shake must close the
		// screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aPausedScreenHearsNoShakeUntilItResumes() throws Exception {
		ShadowSensorManager sensors = Host.addAccelerometer();
		// start() has already resumed the screen, so pause follows resume, and the paused screen
		// must hear none of the readings below.
		ActivityController<ParticleSystemSimpleExample> screen = start().pause();
		for (int i = 0; i < 12; i++) {
			Host.shake(sensors, i % 2 == 0 ? 0 : 500);
		}
		assertFalse(screen.get().isFinishing());
		screen.resume();
		// The paused screen counted none of the earlier readings, so twelve are needed here:
		// eleven are skipped, then 500 after 0 closes the screen.
		for (int i = 0; i < 12; i++) {
			Host.shake(sensors, i % 2 == 0 ? 0 : 500);
		}
		assertTrue(screen.get().isFinishing());
	}
}
