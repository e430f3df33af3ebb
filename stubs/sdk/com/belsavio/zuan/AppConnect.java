// Stand-in for the WAPS offer-wall SDK (its entry point): no wall is loaded or shown.
package com.belsavio.zuan;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConnect {
	public static String appKey = "";
	public static boolean needInitAdInfo;
	public static List adInfoList;
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public static Map getLanguageMap(Context context) {
		return new HashMap();
	}

	public void initAdInfo() {}

	public void showOffers(Context context) {}

	public void close() {}
}
