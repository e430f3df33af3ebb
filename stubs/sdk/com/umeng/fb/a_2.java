// Stand-in for the Umeng feedback SDK's agent under its obfuscated name (the same thing as FeedbackAgent).
package com.umeng.fb;

import android.content.Context;

public class a_2 extends FeedbackAgent {
	public a_2(Context context) {
		super(context);
	}
}
