/*
 * Forwards ViewPager page selections to WithdrawActivity.setSelectedItem so its tabs follow a
 * swipe; scroll progress and scroll-state changes are ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.support.v4.view.ViewPager;

class WithdrawPageChangeListener implements ViewPager.OnPageChangeListener {
	final WithdrawActivity activity;

	WithdrawPageChangeListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.setSelectedItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
