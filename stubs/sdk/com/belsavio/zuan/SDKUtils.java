// Stand-in for the WAPS offer-wall SDK (its screen and JavaScript helper).
package com.belsavio.zuan;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class SDKUtils {
	private final Context context;

	SDKUtils(Context context) {
		this.context = context;
	}

	SDKUtils(Context context, Handler handler, WebView view, RelativeLayout layout, LinearLayout container, AppListener listener) {
		this(context);
	}

	int initAdWidth() {
		return getDisplaySize(context);
	}

	static int getDisplaySize(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
