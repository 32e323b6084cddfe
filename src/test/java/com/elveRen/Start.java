/*
 * Launches the app from its launcher entry and prints each tab title. It then walks the current
 * tab page's view tree depth-first, printing one line per view, indented two spaces per level,
 * with a TextView's text in quotes. It asserts nothing and only shows the screens' makeup in the
 * test output.
 */
package com.elveRen;

import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: opens the app from the launcher and prints the tab titles and the open tab's controls. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		TabActivity tabs = Host.launch().get();
		TabWidget tabWidget = tabs.getTabWidget();
		for (int i = 0; i < tabWidget.getTabCount(); i++) {
			System.out.println("tab: " + ((TextView) tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		// The current activity is the default tab's page, created when the launch ran setup.
		print(tabs.getCurrentActivity().findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
