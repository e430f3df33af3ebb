/*
 * Keeps the slide show in step with user paging. Selecting a page records it as the owner's
 * current page, updates the title and highlights the matching dot, while scroll-state changes wrap
 * an edge drag around to the other end.
 */
package com.belsavio.common.views;

import android.support.v4.view.ViewPager;

import com.belsavio.zuan.R;

class SlideShowPageListener implements ViewPager.OnPageChangeListener {
	
	final SlideShowView owner;
	/**
	 * Set by a settle phase and cleared when a drag starts; wrapping at idle happens only while it
	 * is false.
	 */
	boolean settling;
		
	SlideShowPageListener(SlideShowView slideShowView) {
		owner = slideShowView;
		settling = false;
	}

	public void onPageScrollStateChanged(int state) {

		switch (state) {
		default:
		    return;
		case ViewPager.SCROLL_STATE_DRAGGING:
		    this.settling = false;
		    return;
		case ViewPager.SCROLL_STATE_SETTLING:
		    this.settling = true;
		    return;
		case ViewPager.SCROLL_STATE_IDLE:
		// At idle without a settle, the last page jumps to 0 and page 0 jumps to the last; with 5
		// pages, 4 goes to 0 and 0 goes to 4.
		if ((owner.viewPager.getCurrentItem() != -1 + owner.viewPager.getAdapter().getCount()) || (this.settling)) {
		    if ((owner.viewPager.getCurrentItem() == 0) && (!this.settling))
		        owner.viewPager.setCurrentItem(owner.viewPager.getAdapter().getCount() - 1);
		    return;
		}
		owner.viewPager.setCurrentItem(0);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int selected) {
		owner.currentPage = selected;
		
		if (owner.titleView != null) {
			owner.titleView.setText(owner.titles[selected % owner.titles.length]);
		}
		
		for (int i = 0; i < owner.dotViews.size(); i++) {
			// The dot index is selected modulo imageUrls length, so page 6 with 5 images lights
			// dot 1.
			if (i == (selected % owner.imageUrls.length)) {
				owner.dotViews.get(i).setBackgroundResource(R.drawable.dot_hl);
			} else {
				owner.dotViews.get(i).setBackgroundResource(R.drawable.dot_nl);
			}
		}
	}
}
