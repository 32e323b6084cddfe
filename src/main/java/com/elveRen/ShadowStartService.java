/*
 * Background service that loads particle colours and lifetimes from the "Settings" preferences and
 * listens for the screen turning off. On each screen-off it briefly wakes the screen and starts
 * ParticleSystemSimpleExample with the four arrays as extras. The keyguard is disabled in onCreate
 * and re-enabled in onDestroy, which also unregisters the receiver. onStart runs initData before
 * initPref, because initPref writes into the arrays that initData allocates.
 */
package com.elveRen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

/**
 * 注册广播的Service类，处理主要事宜
 */

public class ShadowStartService extends Service {

	/**
	 * Replaced on every onStart; initBR unregisters the old receiver first, so at most one is
	 * registered.
	 */
	private BroadcastReceiver receiver = null;
	private Intent intent = null;
	private KeyguardManager km = null;
	private KeyguardManager.KeyguardLock kl = null;

	private PowerManager pm = null;
	private PowerManager.WakeLock wl = null;

	/**
	 * Filled with defaults by initData, then overwritten by initPref; they are sent to the
	 * particle activity as extras.
	 */
	float[] RGBStart = null;
	float[] RGBStop = null;
	float[] RGBTime = null;
	float[] LifeTime = null;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * 生命周期函数
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		disableLock();
		Log.v("ss", "Create");
	}

	/**
	 * 生命周期函数
	 */
	@Override
	public void onDestroy() {
		Log.v("kl", "destroy");
		// kl is only set by disableLock in onCreate, so the null check covers a service that is
		// destroyed before that point.
		if (kl != null) {
			kl.reenableKeyguard();
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 生命周期函数
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.v("sss", "Start");

		// Running again on every start means a stop-and-start from the activities picks up newly
		// saved preferences.
		initData();
		initPref();
		initIntent();
		initBR();
		
		
	}

	/**
	 * 初始化. RGBStart[]存储初始颜色的RGB值 RGBStop[]存储截止颜色的RGB值 RGBTime[]存储RGB变换的起止时间
	 * LifeTime[]存储寿命最值
	 */
	private void initData() {
		// Defaults are a steady mid grey, a colour fade from second 1 to 5, and lifetimes of 1 to
		// 5 seconds.
		RGBStart = new float[] { 0.5f, 0.5f, 0.5f };
		RGBStop = new float[] { 0.5f, 0.5f, 0.5f };
		RGBTime = new float[] { 1, 5 };
		LifeTime = new float[] { 1, 5 };
	}

	/** 获取SharedPreferences设置的信息 */
	private void initPref() {
		// Each key falls back to the same default as initData, so a missing key leaves that entry
		// unchanged.
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		if (settings != null) {
			RGBStart[0] = settings.getFloat("redStart", 0.5f);
			RGBStop[0] = settings.getFloat("redStop", 0.5f);
			RGBStart[1] = settings.getFloat("greenStart", 0.5f);
			RGBStop[1] = settings.getFloat("greenStop", 0.5f);
			RGBStart[2] = settings.getFloat("blueStart", 0.5f);
			RGBStop[2] = settings.getFloat("blueStop", 0.5f);
			RGBTime[0] = settings.getFloat("startTime", 1);
			RGBTime[1] = settings.getFloat("stopTime", 5);
			LifeTime[0] = settings.getFloat("minLife", 1);
			LifeTime[1] = settings.getFloat("maxLife", 5);
		}
	}

	/**
	 * 生命周期函数
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	/** 初始化Intent */
	private void initIntent() {
		this.intent = new Intent(ShadowStartService.this,
				ParticleSystemSimpleExample.class);
		// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
		this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** 初始化BroadcastReceiver类，用以监听屏幕状态 */
	private void initBR() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			int flag = 0;

			public void onReceive(Context arg0, Intent arg1) {
				if (arg1.getAction().equals(Intent.ACTION_SCREEN_OFF)
						&& flag == 0) {
					flag = 1;
					screenWakeUp();
					// The same intent object is reused for every screen-off, so each launch
					// carries the current values of the arrays.
					intent.putExtra("RGBStart", RGBStart);
					intent.putExtra("RGBStop", RGBStop);
					intent.putExtra("RGBTime", RGBTime);
					intent.putExtra("LifeTime", LifeTime);
					arg0.startActivity(intent);
					flag = 0;
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		// Screen-off broadcasts are only delivered to receivers registered at runtime, which is
		// why the receiver is registered here and not in the manifest.
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receiver, filter);
	}

	/** 点亮屏幕 */
	private void screenWakeUp() {

		if (pm == null) {
			pm = (PowerManager) getSystemService(POWER_SERVICE);
		}

		if (wl == null) {
			// ACQUIRE_CAUSES_WAKEUP with SCREEN_BRIGHT_WAKE_LOCK turns the screen on when the lock
			// is acquired. The lock is created once and reused on later screen-offs.
			wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");

		}
		wl.acquire();
		if (wl != null) {
			wl.release();
		}

	}

	/** 解除键盘锁 */
	private void disableLock() {

		if (km == null) {
			km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		}
		if (kl == null) {
			kl = km.newKeyguardLock("");
		}

		// The lock stays disabled until onDestroy calls reenableKeyguard.
		kl.disableKeyguard();
	}

}
