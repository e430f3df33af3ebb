/*
 * Loads TaskQudaoFragment's task sources in the background and then rebuilds its list on the main
 * thread. doInBackground runs initDataYs and initDataDianJoy with the first Context given to
 * execute. onPostExecute then runs initDataWPS, initData and an adapter refresh. The result map
 * passed along is always null.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.belsavio.common.utils.LogUtil;

import java.util.Map;

class TaskQudaoAsyncTask extends AsyncTask<Context, Integer, Map<String, String>> {

	private final TaskQudaoFragment fragment;

	TaskQudaoAsyncTask(TaskQudaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> doInBackground(Context... context) {
		// execute must receive at least one Context, since only context[0] is read.
		LogUtil.logDebug(TaskQudaoFragment.TAG, "--middle--" + System.currentTimeMillis());
		// 初始化应用
		fragment.initDataYs(context[0]);
		// 读取点乐推广盒子
		fragment.initDataDianJoy(context[0]);
		LogUtil.logDebug(TaskQudaoFragment.TAG, "--end--" + System.currentTimeMillis());
		return null;
	}

	@Override
	protected void onPostExecute(Map<String, String> map) {
		updateView(map);
	}

	@Override
	protected void onPreExecute() {

	}

	protected void updateView(Map<String, String> map) {
		fragment.initDataWPS(fragment.getActivity());
		fragment.initData();
		// 适配器
		fragment.mAdapter.setData(fragment.mListDatas);
		fragment.mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
