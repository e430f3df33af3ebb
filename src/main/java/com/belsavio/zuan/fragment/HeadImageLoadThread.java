/*
 * Fetches the head image from the stored url on its own thread, then passes the result to the
 * fragment's handler.
 */
package com.belsavio.zuan.fragment;

import android.graphics.Bitmap;

import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;

/**
 * Loads the stored head image off the UI thread and hands it to MyFragmentHandler (what 1, null on
 * failure).
 */
class HeadImageLoadThread extends Thread {

	private final MyFragment fragment;

	HeadImageLoadThread(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Bitmap bitmap = ToolBox.downloadBitmap(BelsavioConfig.getUserHeadUrl());
		// Posting through the handler moves the bitmap back to the handler's thread.
		fragment.mHandler.obtainMessage(1, bitmap).sendToTarget();
	}
}
