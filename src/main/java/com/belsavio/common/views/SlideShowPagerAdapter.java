/*
 * Supplies slide-show pages to a ViewPager straight from the owner's imageViews list, one page per
 * view, and saves no state.
 */
package com.belsavio.common.views;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class SlideShowPagerAdapter extends PagerAdapter {
	
	final SlideShowView owner;
		
	SlideShowPagerAdapter(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(owner.imageViews.get(position));	
	}

	public void finishUpdate(View arg0) {
		
	}

	public int getCount() {
		return owner.imageViews.size();
	}

	/**
	 * Each time a page is attached it gets a new click listener for its position and loads the
	 * image whose URL is held in the view's tag.
	 */
	public Object instantiateItem(View container, int position) {
		
		ImageView imageView = owner.imageViews.get(position);
		imageView.setOnClickListener(new ImageClickListener(this, position));
		owner.imageLoader.displayImage(imageView.getTag() + "", imageView);
		((ViewPager) container).addView(owner.imageViews.get(position));
		return owner.imageViews.get(position);
	}

	/**
	 * Pages are the image views themselves, so an identity comparison is enough.
	 */
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View arg0) {
		
	}
}
