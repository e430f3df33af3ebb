package com.belsavio.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 * 
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class StatusBarTintManager {

	/**
	 * Stays null below API 19 or when the property cannot be read.
	 */
	static String mainKeysValue;

	// read the "qemu.hw.mainkeys" system property through reflection
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// SystemProperties is a hidden platform class, so it is reached by reflection; any
				// failure, including a missing method, is caught.
				Method method = Class.forName("android.os.SystemProperties")
						.getDeclaredMethod("get", String.class);
				method.setAccessible(true);
				mainKeysValue = (String) method.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable ex) {
				mainKeysValue = null;
			}
		}
	}

	private final SystemBarConfig config;
	private boolean statusBarShown;
	private boolean navBarShown;
	private View statusBarView;
	private View navBarView;
	private boolean statusTranslucent;
	private boolean navTranslucent;

	/**
	 * Tint views exist only for translucent bars; otherwise the visibility setters below only
	 * record the requested state.
	 */
	public StatusBarTintManager(Activity activity) {
		// get the decor view group, this is the ViewGroup that FrameLayout uses
		// to manage
		// the views for each window
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		// When KitKat is available
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// check theme attrs
			int[] attrs = { android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation };
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try {
				// Either the theme attribute or the window flag is enough to mark a bar
				// translucent; below API 19 both stay false and no view is added.
				statusTranslucent = a.getBoolean(0, false);
				navTranslucent = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win
					.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				statusTranslucent = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				navTranslucent = true;
			}
		}

		// Init and add each bar (first the status bar, then the nav bar)
		config = new SystemBarConfig(activity, statusTranslucent,
				navTranslucent);
		// respect nav bars
		if (!config.hasNavBar()) {// If there is no NavigationBar, there is no
									// room for a navigation bar view
			navTranslucent = false;
		}
		// The nav bar check above must run first, since addStatusBarView reads navTranslucent to
		// set its margin.
		if (statusTranslucent) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (navTranslucent) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// With the navigation bar on the side, the status tint stops short of it so the two views
		// do not overlap.
		if (navTranslucent && !config.isNavBarAtBottom()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		// Alpha 0x99 is 153 of 255, about 60% opaque black.
		statusBarView.setBackgroundColor(0x99000000);
		// Views start hidden; setStatusBarVisible and setNavBarVisible show them.
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params = null;
		// A bottom bar spans the full width at nav bar height; a side bar spans the full height at
		// nav bar width, on the right.
		if (config.isNavBarAtBottom()) {
			params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(
					config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	/**
	 * Set the visibility of the status bar.
	 * 
	 * @param show
	 *            Pass true to show it and false to hide it
	 */
	public void setStatusBarVisible(boolean show) {
		this.statusBarShown = show;
		// The guard matters because statusBarView is only created when the status bar is
		// translucent.
		if (statusTranslucent) {
			statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Set the visibility of the navigation bar.
	 * 
	 * @param show
	 *            Pass true to show it and false to hide it
	 */
	public void setNavBarVisible(boolean show) {
		this.navBarShown = show;
		if (navTranslucent) {
			navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarResource(int resId) {
		if (statusTranslucent) {
			statusBarView.setBackgroundResource(resId);
		}
	}
}
