/*
 * Main screen that hosts four tabs, each showing an activity started from its own intent: the
 * service toggle, colour settings, recommendations and about. When this screen stops while
 * GlobalData says the service is on, it stops and restarts ShadowStartService so the service
 * reloads its settings.
 */
package com.elveRen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.data.GlobalData;
import com.genius.demo.SwitchViewDemoActivity;

/**
 * TabActivity，用于集成控制、设置、推荐、关于四个功能
 */
public class ShadowControlWithTab extends TabActivity {
	private TabHost _tabHost;

	/**
	 * Built in initIntent, which onCreate calls before initTabPage reads them.
	 */
	private Intent onOff = null;
	private Intent toSettings = null;
	private Intent toWorks = null;
	private Intent toAbout = null;

	/**
	 * 生命周期函数
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 获取TabHost对象
		_tabHost = getTabHost();

		initIntent();
		initTabPage();
		// Must run after initTabPage, because it indexes tab indicators 0 to 3 and getChildAt
		// returns null for a tab that has not been added.
		setTabHeight();
	}

	@Override
	protected void onStop() {
		super.onStop();

		GlobalData globalData = ((GlobalData) getApplication());
		// The flag is set by the toggle in ServiceControl.
		if (globalData.isServiceOn()) {
			Intent intent = new Intent(this, ShadowStartService.class);
			stopService(intent);
			startService(intent);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化Intent
	 */
	private void initIntent() {
		onOff = new Intent(ShadowControlWithTab.this, ServiceControl.class);
		toSettings = new Intent(ShadowControlWithTab.this, ParticleSettings.class);
		toWorks = new Intent(ShadowControlWithTab.this, SwitchViewDemoActivity.class);
		toAbout = new Intent(ShadowControlWithTab.this, TestListViewActivity.class);
	}

	/**
	 * 初始化TabPage
	 */
	private void initTabPage() {
		addTabPage(onOff, "Act1", "魅影");
		addTabPage(toSettings, "Act2", "配色");
		addTabPage(toWorks, "Act3", "推荐");
		addTabPage(toAbout, "Act4", "关于");
	}

	/**
	 * 设置TabPage
	 * 
	 * @param intent
	 *            Tab切换的Intent
	 * @param actName
	 *            Activity的名字
	 * @param viewName
	 *            显示在tab上的题目
	 */
	@SuppressWarnings("deprecation")
	private void addTabPage(Intent intent, String actName, String viewName) {
		TabHost.TabSpec tabSpec;
		tabSpec = _tabHost.newTabSpec(actName);
		tabSpec.setIndicator(viewName);
		tabSpec.setContent(intent);
		_tabHost.addTab(tabSpec);
	}

	/**
	 * 设置TabHost的高度
	 */
	private void setTabHeight() {
		// Height is set directly on each indicator's layout params, in pixels.
		_tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 45;
		_tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 45;
		_tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 45;
		_tabHost.getTabWidget().getChildAt(3).getLayoutParams().height = 45;
	}

}
