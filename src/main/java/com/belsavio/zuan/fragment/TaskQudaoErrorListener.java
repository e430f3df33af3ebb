/*
 * Volley error callback for a TaskQudaoFragment request. Any error, of whatever type, shows the
 * jifen_unsave toast using the Context given at construction.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class TaskQudaoErrorListener implements Response.ErrorListener {

	private final TaskQudaoFragment fragment;
	private final Context context;

	TaskQudaoErrorListener(TaskQudaoFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示失败
		Toast.makeText(context, R.string.jifen_unsave, Toast.LENGTH_LONG).show();
	}

}
