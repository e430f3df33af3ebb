/*
 * Adds three hidden, centred text views beside a ListView and hands one at a time to the ListView
 * as its empty view.
 */
package com.belsavio.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavio.zuan.R;

/**
 * 列表的加载中、无数据、加载失败视图。三者放在ListView的父布局中，每次只设一个为ListView的emptyView，
 * 所以只在列表没有数据时显示，有数据后自动隐藏。
 */
public class EmptyLayout {
	private final ListView mListView;
	private final TextView mLoadingView;
	private final TextView mEmptyView;
	private final TextView mErrorView;

	/**
	 * The ListView must already sit in a ViewGroup parent, because each of the three views is
	 * added to that parent here.
	 */
	public EmptyLayout(Context context, ListView listView) {
		mListView = listView;
		mLoadingView = addView(context, R.string.empty_loading_message);
		mEmptyView = addView(context, R.string.empty_none_message);
		mErrorView = addView(context, R.string.empty_error_message);
	}

	private TextView addView(Context context, int textId) {
		TextView view = new TextView(context);
		view.setText(textId);
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		((ViewGroup) mListView.getParent()).addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	/**
	 * All three are hidden first because setEmptyView does not hide the empty view it replaces;
	 * without this, the loading view could stay on screen under the error view.
	 */
	private void show(View view) {
		mLoadingView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
		mErrorView.setVisibility(View.GONE);
		mListView.setEmptyView(view);
	}

	/**
	 * 点击错误视图时重试
	 */
	public void setErrorClickListener(View.OnClickListener listener) {
		mErrorView.setOnClickListener(listener);
	}

	/**
	 * Only the error view takes clicks; the loading and empty views get no listener.
	 */
	public void setOnRetryListener(View.OnClickListener listener) {
		setErrorClickListener(listener);
	}

	public void showLoading() {
		show(mLoadingView);
	}

	public void showEmpty() {
		show(mEmptyView);
	}

	public void showError() {
		show(mErrorView);
	}
}
