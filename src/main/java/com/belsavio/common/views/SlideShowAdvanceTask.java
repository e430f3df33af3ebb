package com.belsavio.common.views;

class SlideShowAdvanceTask implements Runnable {
	
	final SlideShowView owner;
		
	SlideShowAdvanceTask(SlideShowView slideShowView) {
		owner = slideShowView;
	}

	@Override
	public void run() {
		if (owner.viewPager == null || owner.imageViews.isEmpty()) return; // no pages yet: skip the tick
		synchronized (owner.viewPager) {
			// Wraps after the last view: with 5 views, page 4 goes to 0.
			owner.currentPage = ((1 + owner.currentPage) % owner.imageViews.size());
			owner.handler.obtainMessage().sendToTarget();
		}
	}
}
