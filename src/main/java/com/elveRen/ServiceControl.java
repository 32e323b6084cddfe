/*
 * Tab page that starts and stops ShadowStartService from a toggle, stores the choice in
 * GlobalData, and runs a sliding ViewFlipper. The toggle's initial state comes from scanning the
 * running services. While the toggle is on, onResume stops and restarts the service so it reruns
 * its start path and reloads the saved settings.
 */
package com.elveRen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.data.GlobalData;

import java.util.List;

public class ServiceControl extends Activity {

	private ToggleButton toggleButton = null;
	/**
	 * One intent for both startService and stopService, so both calls address the same
	 * ShadowStartService.
	 */
	private Intent intent = null;
	private ViewFlipper mFlipper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_control);

		initIntent();
		initViews();
		initListener();
	}

	private void initIntent() {
		if (intent == null) {
			intent = new Intent(this, ShadowStartService.class);
		}
	}

	private void initViews() {
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		// The toggle shows on when any running service belongs to the package "com.elveRen", not
		// only ShadowStartService.
		toggleButton.setChecked(isServiceStarted("com.elveRen"));
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		// Cycles the flipper's children automatically with the push-left animations loaded above.
		mFlipper.startFlipping();
	}

	private void initListener() {
		toggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						toggleButton.setChecked(isChecked);
						GlobalData globalData = ((GlobalData) getApplication());
						// ShadowControlWithTab.onStop reads this flag to decide whether to restart
						// the service.
						globalData.setServiceOn(isChecked);
						if (isChecked) {
							if (intent == null) {
								intent = new Intent(ServiceControl.this,
										ShadowStartService.class);
							}
							startService(intent);
							Toast.makeText(ServiceControl.this, "魅影已开启!",
									Toast.LENGTH_SHORT).show();
						} else {
							if (intent != null) {
								stopService(intent);
							}
							Toast.makeText(ServiceControl.this, "魅影已关闭!",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// intent is already set because onCreate ran initIntent.
		if (toggleButton.isChecked()) {
			stopService(intent);
			startService(intent);
		}

	}

	/**
	 * 判断服务是否开启
	 */
	private boolean isServiceStarted(String PackageName) {
		// Lists up to 1000 running services and stops at the first whose package name equals
		// PackageName exactly (compareTo returns 0). A SecurityException is printed and the method
		// returns false.
		boolean isStarted = false;
		try {
			ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// 1000代表要检测的正在运行的程序的数量
			int intGetTastCounter = 1000;
			List<ActivityManager.RunningServiceInfo> mRunningService = mActivityManager
					.getRunningServices(intGetTastCounter);
			for (ActivityManager.RunningServiceInfo amService : mRunningService) {
				Log.v("aaaaa", amService.service.getPackageName());
				if (amService.service.getPackageName().compareTo(PackageName) == 0) {
					isStarted = true;
					break;
				}
			}
		} catch (SecurityException e) {

			e.printStackTrace();
		}
		return isStarted;
	}

}
