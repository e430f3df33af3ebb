// Stand-in for the WAPS offer-wall SDK (its banner link handling): does nothing.
package com.belsavio.zuan;

class UrlActionRunnable implements Runnable {
	UrlActionRunnable(AdBannerView owner, UrlAction action) {}

	public void run() {}
}
