/*
 * On any message, moves the owner's ViewPager to currentPage, on the looper thread where this
 * handler was created.
 */
package com.belsavio.common.views;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {

	final SlideShowView owner;
		
	SlideShowHandler(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.viewPager.setCurrentItem(owner.currentPage);
	}
}
