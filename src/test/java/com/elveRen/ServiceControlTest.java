/*
 * Tests the service tab. Its toggle starts and stops ShadowStartService and records the state in
 * the GlobalData application, its ViewFlipper advances once per flip interval, and resuming the
 * tabs while the service is on stops the service and starts it again.
 */
package com.elveRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.data.GlobalData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceControlTest {

	/**
	 * The application is cast to GlobalData below, so the manifest must name GlobalData as the
	 * application class, or the casts throw.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void toggleStartsAndStopsTheService() throws Exception {
		ToggleButton toggle = Host.openTab(Host.launch(), 0).findViewById(R.id.toggleButton);

		// Each click flips the toggle; this first click turns the service on, and the second one
		// below turns it off.
		toggle.performClick();
		// Each getNextStartedService or getNextStoppedService call takes one recorded intent off
		// Robolectric's list, so every assert consumes the event it checks.
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(((GlobalData) app).isServiceOn());
		assertEquals("魅影已开启!", ShadowToast.getTextOfLatestToast());

		toggle.performClick();
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(((GlobalData) app).isServiceOn());
		assertEquals("魅影已关闭!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flipperFlipsThePictures() throws Exception {
		ViewFlipper flipper = Host.openTab(Host.launch(), 0).findViewById(R.id.flipper);
		assertNotNull(flipper.getInAnimation());
		assertNotNull(flipper.getOutAnimation());
		assertEquals(0, flipper.getDisplayedChild());
		// Robolectric leaves the window's visibility at GONE; a device shows it, and only then the flipper runs.
		flipper.getRootView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// Idling for exactly one flip interval advances the displayed child from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(flipper.getFlipInterval()));
		assertEquals(1, flipper.getDisplayedChild());
	}

	@Test
	public void resumeRestartsTheServiceWhenOn() throws Exception {
		ActivityController<? extends TabActivity> tabs = Host.launch();
		((ToggleButton) Host.openTab(tabs, 0).findViewById(R.id.toggleButton)).performClick();
		// Clearing drops the start caused by the click, so the asserts below see only what pause
		// and resume did.
		shadowOf(app).clearStartedServices();

		// Because the service is on, pause then resume is expected to record one stop and one new
		// start.
		tabs.pause().resume();
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
