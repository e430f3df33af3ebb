// Stand-in for the Umeng feedback SDK's sync listener (obfuscated name): a = new developer replies, b = synced user replies.
package com.umeng.fb;

import com.umeng.fb.e.m;

import java.util.List;

public interface d_2 {
	void a(List<m> devReplies);

	void b(List<m> userReplies);
}
