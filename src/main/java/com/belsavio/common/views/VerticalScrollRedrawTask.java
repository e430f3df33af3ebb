/*
 * When run, invalidates the owner text view so it redraws on its next frame.
 */
package com.belsavio.common.views;

class VerticalScrollRedrawTask implements Runnable {
	
	final VerticalScrollTextView owner;
		
	VerticalScrollRedrawTask(VerticalScrollTextView textView) {
		owner = textView;
	}

	public void run() {
		owner.invalidate();
	}
}
