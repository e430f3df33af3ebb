/*
 * Callback for AppConnect's offers page. When that page closes, it closes the AppConnect instance
 * for the stored context, and skips this when getInstance returns null.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;

import com.belsavio.zuan.AppConnect;
import com.belsavio.zuan.AppListener;

class TaskQudaoAppListener extends AppListener {

	private final TaskQudaoFragment fragment;
	private final Context context;

	TaskQudaoAppListener(TaskQudaoFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onOffersClose() {
		if (AppConnect.getInstance(context) != null) {
			// 关闭推荐页面
			AppConnect.getInstance(context).close();
		}
	}
}
