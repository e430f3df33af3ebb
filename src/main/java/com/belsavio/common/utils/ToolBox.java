package com.belsavio.common.utils;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * This is the toolbox to keep basic functions ready
 * 
 */
public class ToolBox {
	private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Dates must be "yyyy-MM-dd"; argument order does not matter because the result is absolute.
	 * Both are read as UTC midnights, so a daylight-saving change between them takes no hour off.
	 */
	public static int daysBetween(String start, String end)
			throws ParseException {

		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		myFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		Calendar aCalendar = Calendar.getInstance();

		aCalendar.setTime(myFormatter.parse(start));

		long time1 = aCalendar.getTimeInMillis();

		aCalendar.setTime(myFormatter.parse(end));

		long time2 = aCalendar.getTimeInMillis();

		// 1000 * 3600 * 24 = 86,400,000 ms per day, which fits in an int.
		long betweenDays = (time2 - time1) / (1000 * 3600 * 24);

		// parseInt throws NumberFormatException if the day count exceeds the int range.
		return Math.abs(Integer.parseInt(String.valueOf(betweenDays)));
	}

	/**
	 * This method is to download a bitmap from server
	 * 
	 * @param url
	 *            The url of photo
	 * @return bmp The bitmap downloaded from server
	 */
	
	public static Bitmap downloadBitmap(String url) {
		LogUtil.logInfo("ToolBox-----------", "getbitmap:" + url);

		Bitmap bmp = null;
		HttpURLConnection conn = null;

		// Blocks on network I/O, so it must run off the main thread. Returns null on I/O failure,
		// out of memory, or data that does not decode. The connection, and with it the stream, is
		// released on every path.
		try {
			conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(is);
			is.close();

			LogUtil.logInfo("ToolBox-----------", "image download finished."
					+ url);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.logInfo("ToolBox-----------", "getbitmap bmp fail---");

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bmp;
	}

	/**
	 * This method is to generate a string using random alphabets
	 * 
	 * @param length
	 *            The length of the expected string
	 * @return s The randomly generated expected string
	 */
	public static String randomString(int length) {
		StringBuffer s = new StringBuffer();
		int nlength = alphabet.length();
		for (int i = 0; i < length; i++) {
			// randomIndex(26) yields 0 to 25, each equally likely, covering every index of the
			// 26-letter alphabet.
			s.append(alphabet.charAt(randomIndex(nlength)));
		}
		return s.toString();
	}

	/**
	 * Simply copies one text to the ClipBoard
	 * 
	 * @param text
	 *            The text to be copied to the ClipBoard
	 */
	public static void copyToClipboard(String text, Context context) {
		ClipboardManager clip = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// text must not be null; it is trimmed before copying.
		clip.setText(text.trim());
	}

	private static int randomIndex(int length) {
		return (int) (Math.random() * length);
	}

	public static String maskSensitive(String text) {
		if (!TextUtils.isEmpty(text)) {
			// Short text keeps every character plus seven asterisks; longer text keeps the first
			// and last three, so "abcdefgh" becomes "abc****fgh".
			if (text.length() <= 3) {
				return text + "*******";
			} else {
				return text.substring(0, 3) + "****"
						+ text.substring(text.length() - 3, text.length());
			}
		}
		// Null or empty input gives ten asterisks.
		return "**********";
	}

	public static boolean isAppInstalled(Context context, String packagename) {
		PackageInfo info = null;
		try {
			PackageManager manager = context.getPackageManager();
			info = manager.getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A package that is not found yields false.
		return (info == null) ? false : true;
	}

	public static void launchApp(Context context, String packagename) {
		PackageInfo pi = null;
		try {
			PackageManager manager = context.getPackageManager();
			pi = manager.getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pi != null) {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(pi.packageName);

			PackageManager pManager = context.getPackageManager();
			List apps = pManager.queryIntentActivities(intent, 0);

			// Only the package's first launcher activity is started; if none is found, nothing
			// happens.
			ResolveInfo ri = apps.isEmpty() ? null : (ResolveInfo) apps.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;

				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_LAUNCHER);

				ComponentName cn = new ComponentName(packageName, className);

				// NEW_TASK lets this start from a non-Activity context; the launched task is kept
				// out of recents.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				i.setComponent(cn);

				context.startActivity(i);
			}
		}

	}

	public static Intent getMarketIntent(Context context, String url) {
		// Points at this app's own store page, built from the calling context's package name.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		return it;
	}

}
