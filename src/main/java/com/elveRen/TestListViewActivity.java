/*
 * Builds the about list: every title and description pair below becomes a map under "title" and
 * "text", and SimpleAdapter binds those keys to text1 and text2 of list_item2, one row per pair.
 */
package com.elveRen;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于页：每行一个标题和一段说明
 */
public class TestListViewActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String[][] about = {
				{ getString(R.string.app_name), "关闭屏幕时点亮屏幕，显示您配色的粒子特效" },
				{ "魅影", "开启或关闭魅影服务" },
				{ "配色", "设置粒子的起止颜色、变色时间和寿命，可摇晃手机或让魅影帮您挑选" },
				{ "推荐", "横向滑动浏览推荐作品" } };
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] row : about) {
			Map<String, String> item = new HashMap<String, String>();
			// These keys must match the from array passed to SimpleAdapter; a key that does not
			// match leaves that row's text empty.
			item.put("title", row[0]);
			item.put("text", row[1]);
			rows.add(item);
		}
		setListAdapter(new SimpleAdapter(this, rows, R.layout.list_item2,
				new String[] { "title", "text" }, new int[] { R.id.text1, R.id.text2 }));
	}

}
