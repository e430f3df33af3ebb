// Stand-in for the Baidu location SDK's client: a device without a fix, so no listener is ever called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	public LocationClient(Context context) {}

	public void setLocOption(LocationClientOption option) {}

	public void registerLocationListener(BDLocationListener listener) {}

	public void start() {}

	public void stop() {}
}
