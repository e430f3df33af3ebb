// Stand-in for the WAPS offer-wall SDK (its text helper).
package com.belsavio.zuan;

class NetworkUtils {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
