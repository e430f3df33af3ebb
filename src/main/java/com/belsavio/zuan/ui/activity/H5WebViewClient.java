/*
 * Keeps all navigation of H5Activity's WebView inside that view: every link is loaded into the
 * same WebView, and page start and finish are only logged before the default behaviour runs.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsavio.common.utils.LogUtil;

class H5WebViewClient extends WebViewClient {
	final H5Activity activity;

	H5WebViewClient(final H5Activity activity) {
		super();
		this.activity = activity;
	}

	public void onPageFinished(final WebView view, final String url) {
		LogUtil.logDebug(this.activity.TAG, "---onPageFinished --url---" + url);
		super.onPageFinished(view, url);
	}

	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		LogUtil.logDebug(this.activity.TAG, "---onPageStarted --url---" + url);
		super.onPageStarted(view, url, favicon);
	}

	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		LogUtil.logDebug(this.activity.TAG, "---shouldOverrideUrlLoading --url---" + url);
		// Returning true after loadUrl means the WebView does not load the url a second time by
		// itself; every url is accepted without filtering.
		view.loadUrl(url);
		return true;
	}
}
