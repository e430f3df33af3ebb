package com.belsavio.common.views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SlideShowErrorListener implements Response.ErrorListener {

	final SlideShowView owner;
		
	SlideShowErrorListener(SlideShowView paramSlideShowView) {
		owner = paramSlideShowView;
	}

	/**
	 * Request errors are dropped and the slide show stays as it is.
	 */
	public void onErrorResponse(VolleyError paramVolleyError) {

	}
}
