// Stand-in for the WAPS offer-wall SDK (its ad list): there is no offer server, so the list stays empty.
package com.belsavio.zuan;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class AdListLoader {
	String params = "";
	List adList = new ArrayList();
	final Http httpClient = new Http();

	static class Http {
		String post(String url, String params) {
			return "";
		}
	}

	List parseAdList(InputStream in) {
		return new ArrayList();
	}
}
