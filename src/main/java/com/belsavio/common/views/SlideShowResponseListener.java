/*
 * Passes each successful Volley response to onBaseResponse, whose body is empty, so the response
 * is dropped.
 */
package com.belsavio.common.views;

import com.android.volley.Response;
import com.belsavio.zuan.response.BelsavioResponseBase;

class SlideShowResponseListener implements Response.Listener<BelsavioResponseBase> {

	final SlideShowView owner;
		
	SlideShowResponseListener(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	public void onBaseResponse(BelsavioResponseBase resp) {
		
	}

	public void onResponse(BelsavioResponseBase response) {
		onBaseResponse(response);
	}
}
