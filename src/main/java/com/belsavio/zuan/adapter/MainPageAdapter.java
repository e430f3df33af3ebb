/*
 * Backs the main ViewPager with four pages at positions 0 to 3: task, invite friends, exchange and
 * the user's own page. Each fragment is created once in the constructor, and getItem returns that
 * same instance, so reordering the add calls reorders the pages.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavio.zuan.fragment.ExchangeFragment;
import com.belsavio.zuan.fragment.InviteFriendsFragment;
import com.belsavio.zuan.fragment.MyFragment;
import com.belsavio.zuan.fragment.TaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends
		FragmentStatePagerAdapter {
	private List<Fragment> mListFragments;

	public MainPageAdapter(FragmentManager fm) {
		super(fm);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new TaskFragment());
		mListFragments.add(new InviteFriendsFragment());
		mListFragments.add(new ExchangeFragment());
		mListFragments.add(new MyFragment());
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
