// Stand-in for the WAPS offer-wall SDK (its download retry): does nothing.
package com.belsavio.zuan;

class RetryDownloadRunnable implements Runnable {
	RetryDownloadRunnable(NotificationHelper owner, android.content.Context context, String url) {}

	public void run() {}
}
