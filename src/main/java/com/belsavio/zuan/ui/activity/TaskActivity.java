/*
 * Shows two task pages in a ViewPager with two tab labels above it. setSelectedItem is the one
 * place that syncs labels and pager: label clicks call it directly, swipes reach it through
 * onPageSelected, and onCreate calls it with the intent's starting page. A swipe calls back into
 * setSelectedItem, which sets the pager to the page it is already on, so the cycle stops there.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.TaskPageAdapter;

/**
 * Two task pages, quick tasks (0) and channel tasks (1); the int extra "selectItem" picks the
 * first one shown.
 */
public class TaskActivity extends BackBaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager mViewPager;
	private TextView mTvKuai;
	private TextView mTvQudao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_task);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		setTitle(R.string.task_zuan);

		mTvKuai = (TextView) findViewById(R.id.tv_task_kuai);
		mTvQudao = (TextView) findViewById(R.id.tv_task_qudao);
		mTvKuai.setOnClickListener(this);
		mTvQudao.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_task);
		mViewPager.setAdapter(new TaskPageAdapter(getSupportFragmentManager()));
		mViewPager.setOnPageChangeListener(this);
		// The extra defaults to 0; any value other than 0 or 1 leaves both labels unselected.
		setSelectedItem(getIntent().getIntExtra("selectItem", 0));
	}

	// 切换快速任务/渠道任务标签页
	public void setSelectedItem(int position) {
		// Exactly one label is selected for position 0 or 1.
		mTvKuai.setSelected(position == 0);
		mTvQudao.setSelected(position == 1);
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every view, including the two labels.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_task_kuai:
			setSelectedItem(0);
			break;
		case R.id.tv_task_qudao:
			setSelectedItem(1);
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		setSelectedItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
