/*
 * Drives the app under Robolectric as a device would. launch resolves and sets up the activity the
 * manifest marks as launcher, and openTab switches the TabHost and returns that tab's page
 * activity. The sensor helpers register a fake accelerometer and send readings to every listener.
 * The tests add the accelerometer before they open a screen, and each reading idles the main
 * looper so that work the listener posted runs before the caller asserts.
 */
package com.elveRen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** What the device does for the tests: open the app as Android does, and shake the phone. */
final class Host {

	/** Starts the launcher activity that the manifest names. */
	static ActivityController<? extends TabActivity> launch() throws ClassNotFoundException {
		// The launch intent comes from the manifest's MAIN/LAUNCHER entry, so the test opens
		// whatever activity is marked there; with no such entry this is null and the next line
		// throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elveRen");
		// asSubclass throws ClassCastException if the launcher activity is not a TabActivity.
		Class<? extends TabActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(TabActivity.class);
		// setup runs create, start, postCreate, resume and visible, so the default tab's page
		// already exists on return.
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	static Activity openTab(ActivityController<? extends TabActivity> tabs, int index) {
		tabs.get().getTabHost().setCurrentTab(index);
		// The page is the activity the TabHost started for that tab; in these tests index 1 is
		// ParticleSettings.
		return tabs.get().getCurrentActivity();
	}

	static ShadowSensorManager addAccelerometer() {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors;
	}

	/** One accelerometer reading of x on the x axis, 20 ms or more after the one before: the app times them by the wall clock. */
	static void shake(ShadowSensorManager sensors, float x) throws InterruptedException {
		// Without the pause, two readings can share a millisecond and the app would see no time
		// between them.
		Thread.sleep(20);
		read(sensors, x);
	}

	/** One accelerometer reading of x on the x axis at once, as a batch of readings comes. */
	static void read(ShadowSensorManager sensors, float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { x, 0, 0 })
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
		// Idling runs whatever the listener posted to the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
