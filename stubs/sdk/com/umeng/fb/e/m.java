// Stand-in for the Umeng feedback SDK's reply (obfuscated name).
package com.umeng.fb.e;

public class m {
	public final String content;
	public final boolean dev;
	public final long time;
	public boolean sending = true;

	m(String content, boolean dev) {
		this.content = content;
		this.dev = dev;
		this.time = System.currentTimeMillis();
	}
}
