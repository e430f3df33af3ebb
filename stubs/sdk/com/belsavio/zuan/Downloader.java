// Stand-in for the WAPS offer-wall SDK (its download of an offered app): nothing is downloaded.
package com.belsavio.zuan;

import android.content.Context;

class Downloader {
	void startDownload(Context context, String url, String name) {}
}
