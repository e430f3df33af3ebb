/*
 * Bridges ViewPager swipes to MainActivity: each selection updates the tab state and asks the
 * newly shown page's fragment to reload its content.
 */
package com.belsavio.zuan.ui.activity;

import android.support.v4.view.ViewPager;

import com.belsavio.zuan.fragment.BelsavioBaseFragment;

/**
 * Keeps the bottom tabs in step with a swipe and refreshes the page that becomes visible.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// setSelectedItem is static, so no activity instance is needed; the cast below requires
		// every page the adapter returns to be a BelsavioBaseFragment.
		MainActivity.setSelectedItem(position);
		((BelsavioBaseFragment) activity.mMainPageAdapter.getItem(position)).refresh();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
