/*
 * Static helpers for sharing. One converts dp to pixels, one reads a stored share string from the
 * app's private preferences under a key derived by PrefKeyHelper, and one turns a missing string
 * into an empty one.
 */
package com.belsavio.zuan.share;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.belsavio.zuan.AppConstants;
import com.belsavio.zuan.PrefKeyHelper;

public class ShareUtils {

	public static int dpToPx(Context context, int dp, DisplayMetrics metrics) {
		// The cast truncates, so 3 dp at density 1.5 gives 4.5 and returns 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}

	/** 读取保存的分享数据 */
	public static String readShareData(Context context, String name) {
		// Returns null when nothing is stored; getShareText turns that into "".
		return context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE)
				.getString(PrefKeyHelper.getKey(name), null);
	}

	public static String getShareText(String data) {
		return data == null ? "" : data;
	}
}
