/*
 * Supplies a ViewPager with three income record pages: task, invite and reward records, in that
 * order. The fragments are created once in the constructor, and getItem returns those same
 * instances by index, so the page order follows the add order.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavio.zuan.fragment.IncomeRecordInviteFragment;
import com.belsavio.zuan.fragment.IncomeRecordRewardFragment;
import com.belsavio.zuan.fragment.IncomeRecordTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordsPageAdapter extends
		FragmentStatePagerAdapter {
	private List<Fragment> mListFragments;

	public IncomeRecordsPageAdapter(FragmentManager fm) {
		super(fm);
		mListFragments = new ArrayList<Fragment>();
		mListFragments.add(new IncomeRecordTaskFragment());
		mListFragments.add(new IncomeRecordInviteFragment());
		mListFragments.add(new IncomeRecordRewardFragment());
	}

	@Override
	public int getCount() {
		// The list is built in the constructor and never reassigned, so this returns three.
		return mListFragments != null ? mListFragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return mListFragments.get(position);
	}
}
