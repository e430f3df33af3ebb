// Stand-in for the WAPS offer-wall SDK (a tapped banner link).
package com.belsavio.zuan;

class UrlAction {
	void setUrl(String url) {}

	void setAppKey(String appKey) {}

	void setDownloadFlag(String downloadFlag) {}
}
