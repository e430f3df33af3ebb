/*
 * Pages a fixed list of ready-made views in a ViewPager. instantiateItem attaches the view for a
 * position and returns the view itself as the page key. isViewFromObject matches by identity, and
 * destroyItem detaches the view at the same position, so adding and removing always touch the same
 * view object for a given position.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class StartViewPageAdapter extends PagerAdapter {
	private ArrayList<View> mViewList;
	
	public StartViewPageAdapter(ArrayList<View> list){
		mViewList = list;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mViewList.get(position));
	}

	@Override
	public int getCount() {
		return mViewList != null ? mViewList.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mViewList.get(position), 0);
		return mViewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}
	
}
