// Stand-in for the WAPS offer-wall SDK (its banner page load): does nothing.
package com.belsavio.zuan;

class LoadUrlRunnable implements Runnable {
	LoadUrlRunnable(AdBannerView owner, String url, android.webkit.WebView view) {}

	public void run() {}
}
