/*
 * Declares shadows that take over from Robolectric's own for the tab classes. They hold no
 * @Implementation methods, so every call reaches the Android code. One shadow answers the SDK
 * sandbox check with false for every intent.
 */
package com.elveRen;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabActivity, TabHost and ActivityGroup, so no tab page would ever be created:
 * these empty shadows (still a ShadowActivity or ShadowViewGroup, as Robolectric needs), listed in robolectric.properties, hand back the real Android classes.
 */
public class RealTabs {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/** A tab page started through LocalActivityManager is no SDK sandbox activity. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
