// Stand-in for the WAPS offer-wall SDK (its rotating banner): shows nothing.
package com.belsavio.zuan;

import android.content.Context;

class RotatingBanner {
	static int adCount;
	static int intervalSeconds;
	boolean running;
	Context context;
	int currentIndex;

	void showAd(int index) {}

	void refresh() {}
}
