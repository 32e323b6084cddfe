/*
 * Shows the works tab; the whole page comes from the works_view layout, and the activity adds no
 * code of its own.
 */
package com.genius.demo;

import android.app.Activity;
import android.os.Bundle;

import com.elveRen.R;

/**
 * 推荐页：ScrollLayout中横向滑动浏览作品图片
 */
public class SwitchViewDemoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.works_view);
	}

}
