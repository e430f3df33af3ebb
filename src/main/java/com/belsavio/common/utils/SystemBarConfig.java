/*
 * Reads the status bar height and the navigation bar height, width and presence from the
 * framework's named resources once, in the constructor, and exposes them through getters.
 */
package com.belsavio.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and placement of the system bars, read from the framework resources.
 */
class SystemBarConfig {
	private final int statusBarHeight;
	private final int navBarHeight;
	private final int navBarWidth;
	private final boolean hasNavBar;
	private final boolean navBarAtBottom;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		Configuration conf = res.getConfiguration();
		boolean portrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
		statusBarHeight = dimen(res, "status_bar_height");
		// Any orientation other than portrait reads the landscape height.
		navBarHeight = dimen(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
		navBarWidth = dimen(res, "navigation_bar_width");
		// On screens whose smallest width is at least 600dp the bar counts as at the bottom in
		// every orientation; on smaller screens only in portrait.
		navBarAtBottom = conf.smallestScreenWidthDp >= 600 || portrait;
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean has = id != 0 && res.getBoolean(id);
		// qemu.hw.mainkeys: "1" hardware keys (no nav bar), "0" on-screen nav bar
		if ("1".equals(StatusBarTintManager.mainKeysValue)) {
			has = false;
		} else if ("0".equals(StatusBarTintManager.mainKeysValue)) {
			has = true;
		}
		hasNavBar = has;
	}

	private static int dimen(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// A resource the platform does not define gives 0 instead of throwing.
		return id != 0 ? res.getDimensionPixelSize(id) : 0;
	}

	boolean hasNavBar() {
		return hasNavBar;
	}

	boolean isNavBarAtBottom() {
		return navBarAtBottom;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	int getNavBarHeight() {
		return navBarHeight;
	}

	int getNavBarWidth() {
		return navBarWidth;
	}
}
