// Stand-in for the Umeng feedback service's conversation (obfuscated name). It plays the server: the
// conversation is kept in memory for the process; a sync marks the user's replies as sent and reports them.
package com.umeng.fb.e;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.d_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	public static final a_2 DEFAULT = new a_2();
	private final List<m> replies = new ArrayList<m>();

	public List<m> getReplyList() {
		return replies;
	}

	public void a(String content) {
		replies.add(new m(content, false));
	}

	public void a(final d_2 listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List<m> synced = new ArrayList<m>();
				for (m r : replies) {
					if (r.sending) {
						r.sending = false;
						synced.add(r);
					}
				}
				// This list is always empty here, while the Umeng service sends the developer's
				// new replies.
				listener.a(new ArrayList<m>());
				listener.b(synced);
			}
		});
	}
}
