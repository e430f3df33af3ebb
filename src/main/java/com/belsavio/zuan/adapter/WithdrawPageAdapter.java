/*
 * Supplies a pager with two fixed pages, a WithdrawAlipayFragment at position 0 and a
 * WithdrawWechatFragment at position 1. Both are created in the constructor, and getItem returns
 * those same instances every time it is asked.
 */
package com.belsavio.zuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavio.zuan.fragment.WithdrawAlipayFragment;
import com.belsavio.zuan.fragment.WithdrawWechatFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawPageAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> mListFragments = new ArrayList<Fragment>();

	public WithdrawPageAdapter(FragmentManager fm) {
		super(fm);
		mListFragments.add(new WithdrawAlipayFragment());
		mListFragments.add(new WithdrawWechatFragment());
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
