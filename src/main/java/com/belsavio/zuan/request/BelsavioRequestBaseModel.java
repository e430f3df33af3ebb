/*
 * Fills the common request fields at construction: the user id from BelsavioConfig, the device id
 * from the application context, and the URL-encoded device model.
 */
package com.belsavio.zuan.request;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.BelsavioConfig;

import java.net.URLEncoder;

/**
 * 请求的基类bean
 * 
 * 
 */
public class BelsavioRequestBaseModel {
	private int userid;
	private String deviceID;
	private String product;

	public BelsavioRequestBaseModel() {
		userid = BelsavioConfig.getUserID();
		deviceID = AppUtils.getDeviceId(BelsavioApplication.CONTEXT);
		
		String productModel = AppUtils.getProductModel();
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into '+'.
		product = URLEncoder.encode(productModel);
	}
}
