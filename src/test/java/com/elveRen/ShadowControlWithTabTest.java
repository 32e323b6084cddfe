/*
 * Tests the tab screen the manifest launches: four tabs with fixed titles and a tab height of 45,
 * each opening its own page activity, the content of the works and about pages, and that stopping
 * the tab screen restarts ShadowStartService only while GlobalData says the service is on.
 */
package com.elveRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.data.GlobalData;
import com.genius.demo.SwitchViewDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShadowControlWithTabTest {

	@Test
	public void launcherOpensFourTabsAndEachPage() throws Exception {
		ActivityController<? extends TabActivity> tabs = Host.launch();
		assertEquals(ShadowControlWithTab.class, tabs.get().getClass());
		TabWidget tabWidget = tabs.get().getTabWidget();
		String[] titles = { "魅影", "配色", "推荐", "关于" };
		Class<?>[] pages = { ServiceControl.class, ParticleSettings.class, SwitchViewDemoActivity.class, TestListViewActivity.class };
		assertEquals(4, tabWidget.getTabCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
			// Every tab view is expected to carry a layout height of exactly 45.
			assertEquals(45, tabWidget.getChildTabViewAt(i).getLayoutParams().height);
			// Opening each tab in turn makes the TabHost create that tab's activity, so the loop
			// checks that each page is created as well as the order of the tabs.
			assertEquals(pages[i], Host.openTab(tabs, i).getClass());
		}
	}

	@Test
	public void worksTabShowsThePicture() throws Exception {
		Activity works = Host.openTab(Host.launch(), 2);
		HorizontalScrollView scroll = works.findViewById(R.id.ScrollLayout);
		// The first child of the scroll layout must be an ImageView with a picture; a null
		// drawable fails the test.
		assertNotNull(((ImageView) scroll.getChildAt(0)).getDrawable());
	}

	@Test
	public void aboutTabShowsTheRows() throws Exception {
		ListView list = ((TestListViewActivity) Host.openTab(Host.launch(), 3)).getListView();
		ListAdapter rows = list.getAdapter();
		assertEquals(4, rows.getCount());
		// getView with a null convertView inflates a new list_item2 row; position 0 is the first
		// pair of the about table.
		TextView title = rows.getView(0, null, list).findViewById(R.id.text1);
		assertEquals("魅影", title.getText().toString());
		TextView text = rows.getView(2, null, list).findViewById(R.id.text2);
		// This only checks that row 2 has some text, not its wording.
		assertNotNull(text.getText());
	}

	@Test
	public void stopRestartsTheServiceOnlyWhenOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Host.launch().pause().stop();
		// The service is off by default, so stopping starts nothing, and getNextStartedService
		// returns null.
		assertNull(shadowOf(app).getNextStartedService());

		((GlobalData) app).setServiceOn(true);
		// The flag was set directly, without the toggle, so this shows that stopping follows
		// GlobalData's state rather than the button's.
		Host.launch().pause().stop();
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(ShadowStartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
