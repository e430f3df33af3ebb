// Stand-in for the Umeng push SDK's registration: no device is registered, so there is no token.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		// Always empty here, while the Umeng SDK returns the device token once registration has
		// succeeded.
		return "";
	}
}
