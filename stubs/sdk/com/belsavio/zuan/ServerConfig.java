// Stand-in for the WAPS offer-wall SDK (its server addresses; there is no offer server, so none).
package com.belsavio.zuan;

class ServerConfig {
	static String resolve(String s) {
		return s;
	}

	static String getBaseUrl() {
		return "";
	}

	static String getAdListPath() {
		return "";
	}

	static String getReportPath() {
		return "";
	}
}
