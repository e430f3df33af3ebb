/*
 * Holds the two task pages for a ViewPager: TaskKuaiFragment at position 0 and TaskQudaoFragment
 * at position 1. Both are created once in the constructor and returned by index from getItem.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavio.zuan.fragment.TaskKuaiFragment;
import com.belsavio.zuan.fragment.TaskQudaoFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskPageAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> mListFragments;

	public TaskPageAdapter(FragmentManager fm) {
		super(fm);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new TaskKuaiFragment());
		mListFragments.add(new TaskQudaoFragment());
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
