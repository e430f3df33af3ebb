// Stand-in for the WAPS offer-wall SDK (its entry point): no wall is loaded or shown. showOffers stands
// for the user finishing one offer on the wall: it reports that offer's points (offerPoints, which a
// test may set) to the registered UpdatePointsListener, then the wall closes and the close hook is called.
package com.belsavio.zuan;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConnect {
	public static String appKey = "";
	public static boolean needInitAdInfo;
	public static List adInfoList;
	public static int offerPoints = 30;
	private static AppConnect instance;
	private UpdatePointsListener pointsListener;
	private AppListener closeListener;

	public static AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public static Map getLanguageMap(Context context) {
		return new HashMap();
	}

	public void initAdInfo() {}

	public void setUpdatePointsListener(UpdatePointsListener listener) {
		pointsListener = listener;
	}

	public void setOffersCloseListener(AppListener listener) {
		closeListener = listener;
	}

	public void showOffers(Context context) {
		if (pointsListener != null)
			pointsListener.getUpdatePoints("积分", offerPoints);
		if (closeListener != null)
			closeListener.onOffersClose();
	}

	public void close() {}
}
