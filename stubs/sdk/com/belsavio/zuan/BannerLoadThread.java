// Stand-in for the WAPS offer-wall SDK (its banner loader thread): loads nothing.
package com.belsavio.zuan;

import android.webkit.WebView;

class BannerLoadThread extends Thread {
	BannerLoadThread(AdBannerView owner, WebView view) {}
}
