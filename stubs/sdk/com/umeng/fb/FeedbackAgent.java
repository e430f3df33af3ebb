// Stand-in for the Umeng feedback SDK's agent; b() gives the one conversation the stand-in keeps.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {}

	public com.umeng.fb.e.a_2 b() {
		return com.umeng.fb.e.a_2.DEFAULT;
	}

	public void c() {}

	public void e() {}
}
