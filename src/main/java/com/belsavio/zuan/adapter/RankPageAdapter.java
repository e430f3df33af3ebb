/*
 * Feeds a ViewPager with three ranking pages, built once in the constructor: daily income, friend
 * income and total income. getItem returns the prebuilt fragment at that index, so an index
 * outside 0 to 2 throws from the list.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavio.zuan.fragment.RankIncomeDayFragment;
import com.belsavio.zuan.fragment.RankIncomeFriendFragment;
import com.belsavio.zuan.fragment.RankIncomeTotalFragment;

import java.util.ArrayList;
import java.util.List;

public class RankPageAdapter extends
		FragmentStatePagerAdapter {
	private List<Fragment> mListFragments;

	public RankPageAdapter(FragmentManager fm) {
		super(fm);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new RankIncomeDayFragment());
		mListFragments.add(new RankIncomeFriendFragment());
		mListFragments.add(new RankIncomeTotalFragment());
	}

	@Override
	public int getCount() {
		return mListFragments != null ? mListFragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return mListFragments.get(position);
	}
}
