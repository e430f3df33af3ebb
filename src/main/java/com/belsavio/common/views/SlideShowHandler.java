package com.belsavio.common.views;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {

	final SlideShowView owner;
		
	SlideShowHandler(SlideShowView paramSlideShowView) {
		owner = paramSlideShowView;
	}

	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// Shows the page the advance task already stored in currentPage, on this handler's thread.
		owner.viewPager.setCurrentItem(owner.currentPage);
	}
}
