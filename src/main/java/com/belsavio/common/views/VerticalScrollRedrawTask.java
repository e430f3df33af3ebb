package com.belsavio.common.views;

class VerticalScrollRedrawTask implements Runnable {
	
	final VerticalScrollTextView owner;
		
	VerticalScrollRedrawTask(VerticalScrollTextView paramVerticalScrollTextView) {
		owner = paramVerticalScrollTextView;
	}

	/**
	 * Only invalidates; the drawing happens in the view's next draw pass.
	 */
	public void run() {
		owner.invalidate();
	}
}
