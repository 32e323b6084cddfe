/*
 * Tests the background service. Once started, it disables the keyguard. On each screen-off
 * broadcast it takes a wake lock tagged "bright" and opens the particle screen with the ten values
 * stored in the "Settings" preferences. Once destroyed, it enables the keyguard again and ignores
 * screen-off.
 */
package com.elveRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ShadowStartServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void screenOffOpensTheParticleScreenWithTheSavedSettings() {
		// The file name and keys must match what the service reads; commit writes synchronously,
		// so the values are stored before the service starts.
		app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
				.putFloat("redStart", 0.1f).putFloat("greenStart", 0.2f).putFloat("blueStart", 0.3f)
				.putFloat("redStop", 0.4f).putFloat("greenStop", 0.6f).putFloat("blueStop", 0.7f)
				.putFloat("startTime", 1.5f).putFloat("stopTime", 3.5f)
				.putFloat("minLife", 2f).putFloat("maxLife", 4f).commit();
		KeyguardManager.KeyguardLock keyguard = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");

		// startCommand(0, 1) passes no flags and start id 1; both create and the start command run
		// before the first screen-off is sent.
		ServiceController<ShadowStartService> service = Robolectric.buildService(ShadowStartService.class).create().startCommand(0, 1);
		assertFalse(shadowOf(keyguard).isEnabled());

		screenOff();
		// getLatestWakeLock is the newest wake lock created by any code, here the one taken on
		// screen-off.
		assertEquals("bright", shadowOf(ShadowPowerManager.getLatestWakeLock()).getTag());
		// The stored startTime and stopTime become RGBTime, and minLife and maxLife become
		// LifeTime.
		ParticleSystemSimpleExampleTest.assertOpened(new float[] { 0.1f, 0.2f, 0.3f }, new float[] { 0.4f, 0.6f, 0.7f },
				new float[] { 1.5f, 3.5f }, new float[] { 2f, 4f });

		service.destroy();
		assertTrue(shadowOf(keyguard).isEnabled());
		screenOff();
		// After destroy, a screen-off starts no activity at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private void screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// sendBroadcast only queues the delivery; idling the main looper runs the receiver before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
