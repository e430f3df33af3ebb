/*
 * Counts and gates ad-page activity for H5AdActivity. When a page finishes loading, detail pages
 * raise the activity's meinv or qunimei valid-view counter, at most once per second, and a meinv
 * list page resets that counter. Every tapped link is intercepted. A click on an ad goes through
 * only after the matching counter reaches its threshold in BelsavioConfig and handleAdClick
 * approves it; otherwise a hint toast appears.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

class H5AdWebViewClient extends WebViewClient {
	/**
	 * Time of the last counted view in epoch milliseconds, shared by both counters, so a qunimei
	 * view within a second of a meinv view is also ignored. It starts at 0, so the first view
	 * always counts.
	 */
	long lastViewTime;
	final H5AdActivity activity;

	H5AdWebViewClient(final H5AdActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPageFinished(final WebView view, final String url) {
		long currentTime = System.currentTimeMillis();
		LogUtil.logDebug(this.activity.TAG, "---onPageFinished--url=" + url
				+ ";mViewValidCountQunimei=" + this.activity.mViewValidCountQunimei
				+ ";mAdViewInvlidNumQnm=" + BelsavioConfig.sAdViewInvlidNumQnm);
		LogUtil.logDebug(this.activity.TAG, "current_time=" + currentTime + ";temp_time=" + this.lastViewTime
				+ ";current-temp=" + (currentTime - this.lastViewTime));
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("")) {
				if (url.contains(BelsavioConfig.OUPENG_URL_MEINV_DETAIL_FLAG)) {
					if (!url.contains(BelsavioConfig.OUPENG_URL_MEINV_AD_FLAG)) {
						// a view counts at most once per second
						if (currentTime - this.lastViewTime < 1000) {
							return;
						}
						// Example: views finishing at 10000 ms and 10600 ms give a single count,
						// while one at 11200 ms counts again because 11200 − 10000 ≥ 1000.
						++this.activity.mViewValidCountMeinv;
						this.lastViewTime = System.currentTimeMillis();
						String toastText = String.format(this.activity.getString(R.string.viewdes_meinv)
										, this.activity.mViewValidCountMeinv
										, BelsavioConfig.sAdViewInvlidNumMv);
						// The toast shows progress as the current count against
						// sAdViewInvlidNumMv.
						this.activity.showToast(toastText);
					}
				} else if (url.contains(BelsavioConfig.OUPENG_URL_MEINV_LIST_FLAG)) {
					// Returning to the meinv list starts the count over, so the required views
					// must be made again before the next ad click is allowed.
					this.activity.mViewValidCountMeinv = 0;
				}
			} else if (url.contains("") && url.contains(BelsavioConfig.OUPENG_URL_QUNIMEI_DETAIL_FLAG)) {
				if (currentTime - this.lastViewTime < 1000) {
					return;
				}
				// The same one-second rule applies to the qunimei counter, whose toast compares it
				// with sAdViewInvlidNumQnm.
				++this.activity.mViewValidCountQunimei;
				this.lastViewTime = System.currentTimeMillis();
				String toastText = String.format(this.activity.getString(R.string.viewdes_qunimei)
								, this.activity.mViewValidCountQunimei
								, BelsavioConfig.sAdViewInvlidNumQnm);
				this.activity.showToast(toastText);
			}
		}
		// The parent callback runs for pages that are not counted; the early returns above skip it
		// for views inside the one-second window.
		super.onPageFinished(view, url);
	}

	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		LogUtil.logDebug(this.activity.TAG, "---onPageStarted--url=" + url);
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Every path returns true, so the WebView never follows a link on its own; the page changes
	 * only through the explicit loadUrl calls below.
	 */
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		LogUtil.logDebug(this.activity.TAG, "---shouldOverrideUrlLoading getOriginalUrl--"
				+ this.activity.mWebView.getOriginalUrl() + ";url=" + this.activity.mWebView.getUrl()
				+ ";url=" + url);
		if (!TextUtils.isEmpty(url)) {
			// Only the first 50 characters are passed to handleAdClick, so an 80-character link is
			// checked as its 50-character prefix while the full url is still what gets loaded.
			String shortUrl = url.length() > 50 ? url.substring(0, 50) : url;
			// An mFlag other than meinv_latu and qunimei blocks every link.
			if (!"meinv_latu".equals(this.activity.mFlag)) {
				if (!"qunimei".equals(this.activity.mFlag)) {
					return true;
				}
				// Links to a qunimei topic detail load only when handleAdClick returns true.
				if (url.contains("show=true#topicDetail")) {
					if (this.activity.handleAdClick(shortUrl)) {
						view.loadUrl(url);
					}
				} else if (!shortUrl.contains("")
						&& this.activity.mWebView.getOriginalUrl().contains("")) {
					// This click opens only once the qunimei view count has reached
					// sAdViewInvlidNumQnm. For example, with a threshold of 3 and 2 views counted,
					// the hint toast appears and nothing loads.
					if (this.activity.mViewValidCountQunimei >= BelsavioConfig.sAdViewInvlidNumQnm) {
						if (this.activity.handleAdClick(shortUrl)) {
							view.loadUrl(url);
						}
					} else {
						this.activity.showToast(this.activity.getString(R.string.viewnum_qunimei));
					}
				} else if (this.activity.mWebView.getOriginalUrl().contains("")
						|| shortUrl.contains("")) {
				} else {
					view.loadUrl(url);
				}
			} else if (this.activity.mWebView.getOriginalUrl().contains(BelsavioConfig.OUPENG_URL_MEINV_AD_FLAG)) {
				// In meinv mode, while the current page is an ad page, a click needs
				// mViewValidCountMeinv at or above sAdViewInvlidNumMv and approval from
				// handleAdClick.
				if (this.activity.mViewValidCountMeinv >= BelsavioConfig.sAdViewInvlidNumMv) {
					if (this.activity.handleAdClick(shortUrl)) {
						view.loadUrl(url);
					}
				} else {
					this.activity.showToast(this.activity.getString(R.string.viewnum_meinv));
				}
			} else if (!this.activity.mWebView.getOriginalUrl().contains("")
					&& !shortUrl.contains("")) {
				view.loadUrl(url);
			}
		}
		return true;
	}
}
