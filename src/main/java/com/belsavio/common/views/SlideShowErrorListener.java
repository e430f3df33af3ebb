/*
 * Receives Volley request failures for the slide show; onErrorResponse ignores each error.
 */
package com.belsavio.common.views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SlideShowErrorListener implements Response.ErrorListener {

	final SlideShowView owner;
		
	SlideShowErrorListener(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	public void onErrorResponse(VolleyError error) {

	}
}
