// Stand-in for the WAPS offer-wall SDK (keys of its text table; hidden values are not restored).
package com.belsavio.zuan;

class LanguageKeys {
	static String toastKey = "";
	static String tickerKey = "";
}
