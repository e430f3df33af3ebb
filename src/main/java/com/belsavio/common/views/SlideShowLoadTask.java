/*
 * doInBackground runs verifyData off the main thread, then onPostExecute hands the result to
 * onDataVerified on the main thread, which builds the owner's views with initViews only when the
 * result is true.
 */
package com.belsavio.common.views;

import android.os.AsyncTask;

class SlideShowLoadTask extends AsyncTask<String, Integer, Boolean> {

	final SlideShowView owner;
		
	SlideShowLoadTask(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	protected Boolean verifyData(String... args) {
		try {
			return Boolean.valueOf(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Boolean.valueOf(false);
	}

	protected void onDataVerified(Boolean valid) {
		super.onPostExecute(valid);
		if (valid.booleanValue())
			owner.initViews(owner.context);
	}

	protected Boolean doInBackground(String[] args) {
		return verifyData(args);
	}

	protected void onPostExecute(Boolean result) {
		onDataVerified(result);

	}
}
