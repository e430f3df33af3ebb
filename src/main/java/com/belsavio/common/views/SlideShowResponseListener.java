package com.belsavio.common.views;

import com.android.volley.Response;
import com.belsavio.zuan.response.BelsavioResponseBase;

class SlideShowResponseListener implements Response.Listener<BelsavioResponseBase> {

	final SlideShowView owner;
		
	SlideShowResponseListener(SlideShowView paramSlideShowView) {
		owner = paramSlideShowView;
	}

	public void onBaseResponse(BelsavioResponseBase resp) {
		
	}

	/**
	 * Volley entry point; all response handling goes through onBaseResponse.
	 */
	public void onResponse(BelsavioResponseBase paramObject) {
		onBaseResponse(paramObject);
	}
}
