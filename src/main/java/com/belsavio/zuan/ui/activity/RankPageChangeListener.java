/*
 * Forwards ViewPager page selections to RankActivity.setSelectedItem so its tabs follow a swipe;
 * scroll progress and scroll-state changes are ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
	final RankActivity activity;

	RankPageChangeListener(RankActivity activity) {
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
