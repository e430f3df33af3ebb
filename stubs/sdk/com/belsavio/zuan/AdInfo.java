// Stand-in for the WAPS offer-wall SDK (one offer).
package com.belsavio.zuan;

import android.graphics.Bitmap;

class AdInfo {
	Bitmap getAdIcon() {
		return null;
	}

	String getAdName() {
		return "";
	}

	String getAdPackage() {
		return "";
	}

	String getAdText() {
		return "";
	}
}
