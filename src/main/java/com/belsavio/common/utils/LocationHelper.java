package com.belsavio.common.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * Fetches a single location. The listener stops the client after the first result, so the
 * one-second scan span applies only until then.
 */
public class LocationHelper implements BDLocationListener {

	private LocationClient locationClient;

	private Context context;

	public LocationHelper(Context context) {
		this.context = context;
	}
	
	private void configureClient() {
		LocationClientOption clientOption = new LocationClientOption();
	    // 设置locationMode
		clientOption.setLocationMode(LocationMode.Hight_Accuracy);
		clientOption.setScanSpan(1000);
		clientOption.setIsNeedAddress(true);
		locationClient.setLocOption(clientOption);
	}
	
	public LocationClient getLocationClient() {
		return locationClient;
	}

	private BDLocation location;
	
	/**
	 * Null until the first callback arrives.
	 */
	public BDLocation getLocation() {
		return location;
	}
	
	public void start() {
		// A new client is created on each start, after the previous one is stopped, and
		// getLocationClient returns null before the first one.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(context);
		configureClient();
		locationClient.registerLocationListener(LocationHelper.this);
		locationClient.start();
	}
	
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		this.location = location;
		locationClient.stop();
	}

}
