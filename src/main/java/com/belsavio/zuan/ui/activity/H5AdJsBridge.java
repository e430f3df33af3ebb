/*
 * Exposed to the ad page's JavaScript so that scripts can read the signed-in user's id as a
 * string.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.belsavio.zuan.BelsavioConfig;

class H5AdJsBridge {
	final H5AdActivity activity;
	private Context context;

	public H5AdJsBridge(final H5AdActivity activity, final Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Called from page JavaScript; the id from BelsavioConfig is turned into text with
	 * String.valueOf.
	 */
	@JavascriptInterface
	public String getUserId() {
		return String.valueOf(BelsavioConfig.getUserID());
	}
}
