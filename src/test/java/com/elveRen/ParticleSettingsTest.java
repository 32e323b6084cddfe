/*
 * Tests the colour settings tab. Ten seek bars feed start and stop red, green and blue, the two
 * colour change times and the two life times, and the page keeps them in RGBStart, RGBStop,
 * RGBTime and LifeTime. The tests check how progress becomes those values, how the bars hold each
 * other in order, that values come back after a new launch, that the look button passes them to
 * the particle screen, and that shaking or the wave button moves the bars.
 */
package com.elveRen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThat;
import static org.hamcrest.CoreMatchers.not;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParticleSettingsTest {

	/**
	 * set and bars both index this array, so every progress list in the tests follows this order:
	 * colours as start then stop for red, green and blue, then start time, stop time, min life and
	 * max life.
	 */
	private static final int[] BARS = { R.id.redStartSeek, R.id.redStopSeek, R.id.greenStartSeek, R.id.greenStopSeek,
			R.id.blueStartSeek, R.id.blueStopSeek, R.id.startTimeSeek, R.id.stopTimeSeek, R.id.minLifeSeek, R.id.maxLifeSeek };

	private static ParticleSettings open(ActivityController<? extends TabActivity> tabs) {
		return (ParticleSettings) Host.openTab(tabs, 1);
	}

	private static int[] bars(ParticleSettings settings) {
		int[] progress = new int[BARS.length];
		for (int i = 0; i < BARS.length; i++) {
			progress[i] = ((SeekBar) settings.findViewById(BARS[i])).getProgress();
		}
		return progress;
	}

	private static void set(ParticleSettings settings, int... progress) {
		for (int i = 0; i < BARS.length; i++) {
			((SeekBar) settings.findViewById(BARS[i])).setProgress(progress[i]);
		}
	}

	@Test
	public void barsSetTheValuesWithinTheClamps() throws Exception {
		ParticleSettings settings = open(Host.launch());
		set(settings, 10, 20, 30, 40, 50, 60, 20, 100, 20, 100);
		// Colours are progress / 100 and times are progress / 20, so 10 gives 0.1 and 100 gives 5.
		// Because of the interleaved order, RGBStart takes items 0, 2 and 4.
		assertArrayEquals(new float[] { 0.1f, 0.3f, 0.5f }, settings.RGBStart, 0);
		assertArrayEquals(new float[] { 0.2f, 0.4f, 0.6f }, settings.RGBStop, 0);

		SeekBar startTime = settings.findViewById(R.id.startTimeSeek), stopTime = settings.findViewById(R.id.stopTimeSeek),
				minLife = settings.findViewById(R.id.minLifeSeek), maxLife = settings.findViewById(R.id.maxLifeSeek);
		maxLife.setProgress(60);	// not below the stop time
		// maxLife 60 would fall below stopTime 100, so the bar stays at 100.
		assertEquals(100, maxLife.getProgress());
		stopTime.setProgress(40);
		startTime.setProgress(80);	// not past the stop time
		// startTime 80 was held at stopTime 40, so both times are 40 / 20 = 2.
		assertArrayEquals(new float[] { 2, 2 }, settings.RGBTime, 0);
		stopTime.setProgress(20);	// not below the start time
		assertEquals(40, stopTime.getProgress());
		maxLife.setProgress(60);
		stopTime.setProgress(80);	// not past max life
		// stopTime 80 stops at maxLife 60, which is 3 s, and startTime stays at 40, which is 2 s.
		assertArrayEquals(new float[] { 2, 3 }, settings.RGBTime, 0);
		minLife.setProgress(90);	// not past max life
		maxLife.setProgress(50);	// not below min life
		// minLife 90 stops at maxLife 60, and maxLife 50 is raised back to both minLife and
		// stopTime 60, so both lives are 3.
		assertArrayEquals(new float[] { 3, 3 }, settings.LifeTime, 0);
		assertArrayEquals(new int[] { 40, 60, 60, 60 }, new int[] { startTime.getProgress(), stopTime.getProgress(), minLife.getProgress(), maxLife.getProgress() });
	}

	@Test
	public void savedValuesComeBackInANewPage() throws Exception {
		ActivityController<? extends TabActivity> tabs = Host.launch();
		ParticleSettings settings = open(tabs);
		// With nothing saved, every colour bar starts at 50 and both ranges run from 1 to 5 s
		// (progress 20 and 100).
		assertArrayEquals(new int[] { 50, 50, 50, 50, 50, 50, 20, 100, 20, 100 }, bars(settings));
		assertArrayEquals(new float[] { 1, 5 }, settings.RGBTime, 0);
		assertArrayEquals(new float[] { 1, 5 }, settings.LifeTime, 0);

		set(settings, 30, 70, 15, 85, 0, 100, 30, 50, 10, 70);
		// The test relies on the page having stored its values by the time the tabs stop, so that
		// the second launch below can read them back.
		tabs.pause().stop();
		ParticleSettings restored = open(Host.launch());
		assertArrayEquals(new int[] { 30, 70, 15, 85, 0, 100, 30, 50, 10, 70 }, bars(restored));
		// Start bars 30, 15 and 0 give 0.3, 0.15 and 0. Times 30 and 50 give 1.5 and 2.5, and
		// lives 10 and 70 give 0.5 and 3.5.
		assertArrayEquals(new float[] { 0.3f, 0.15f, 0 }, restored.RGBStart, 0);
		assertArrayEquals(new float[] { 0.7f, 0.85f, 1 }, restored.RGBStop, 0);
		assertArrayEquals(new float[] { 1.5f, 2.5f }, restored.RGBTime, 0);
		assertArrayEquals(new float[] { 0.5f, 3.5f }, restored.LifeTime, 0);
	}

	@Test
	public void lookButtonOpensTheParticleScreenWithTheValues() throws Exception {
		ParticleSettings settings = open(Host.launch());
		set(settings, 10, 20, 30, 40, 50, 60, 20, 60, 40, 80);
		settings.findViewById(R.id.lookBtn).performClick();

		// Times 20 and 60 become 1 and 3, and lives 40 and 80 become 2 and 4, as they travel in
		// the intent extras.
		ParticleSystemSimpleExampleTest.assertOpened(new float[] { 0.1f, 0.3f, 0.5f }, new float[] { 0.2f, 0.4f, 0.6f },
				new float[] { 1, 3 }, new float[] { 2, 4 });
	}

	@Test
	public void shakeAboveTheThresholdMovesTheBars() throws Exception {
		ShadowSensorManager sensors = Host.addAccelerometer();
		ParticleSettings settings = open(Host.launch());
		ToggleButton earthTbn = settings.findViewById(R.id.earthTbn);
		earthTbn.performClick();
		assertEquals("晃动手机，可获得神秘配色!", ShadowToast.getTextOfLatestToast());
		int[] before = bars(settings);

		Host.shake(sensors, 0);
		Host.shake(sensors, 0.5f);	// at most 0.025 per ms: below the threshold
		// Readings sent without a pause may share a millisecond; the assert below requires that
		// such a zero time gap moves no bar.
		for (int i = 0; i < 50; i++) {
			Host.read(sensors, i % 2 == 0 ? 0 : 0.5f);	// a batch: some in the same millisecond
		}
		assertArrayEquals(before, bars(settings));
		Host.shake(sensors, 500);	// about 25 per ms
		// Hamcrest compares int arrays by content, so this passes as soon as any single bar
		// differs.
		assertThat(bars(settings), not(before));

		earthTbn.performClick();
		assertEquals("摇晃配色功能已关闭!", ShadowToast.getTextOfLatestToast());
		// Turning the toggle off must unregister every accelerometer listener the page added.
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void waveMovesTheBarsThenTurnsItselfOff() throws Exception {
		ParticleSettings settings = open(Host.launch());
		ToggleButton waveTbn = settings.findViewById(R.id.waveTbn);
		int[] before = bars(settings);
		waveTbn.performClick();
		assertEquals("正在帮您挑选颜色......", ShadowToast.getTextOfLatestToast());

		// The wave runs on real time, so the test polls for up to 15 s, idling the main looper
		// every 50 ms so posted steps run, and stops as soon as the toggle unchecks.
		long end = System.nanoTime() + 15_000_000_000L;
		while (waveTbn.isChecked() && System.nanoTime() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The toggle unchecks itself when the wave ends; if it is still checked here, the wave did
		// not finish within 15 s.
		assertFalse(waveTbn.isChecked());
		assertEquals("您获得了一个专属魅影!", ShadowToast.getTextOfLatestToast());
		assertThat(bars(settings), not(before));
	}
}
