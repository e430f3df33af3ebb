// Stand-in for the WAPS offer-wall SDK (its banner page client).
package com.belsavio.zuan;

import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
	BannerWebViewClient(AdBannerView owner) {}
}
