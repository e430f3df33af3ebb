/*
 * Sends a ShareContent as plain text through the system chooser, either at once or after the user
 * taps an item in a ShareDialog. The singleton is rebuilt whenever a different context is passed
 * in. Because of that, the dialog and the chooser always use the latest caller's context.
 */
package com.belsavio.zuan.share;

import android.content.Context;
import android.content.Intent;

/** 发送分享：可先弹出平台选择框，选中后交给系统分享 */
public class ShareSender {
	private static ShareSender instance;
	private final Context context;

	private ShareSender(Context context) {
		this.context = context;
	}

	public static ShareSender getInstance(Context context) {
		// Compares by identity, so each new context gets a fresh instance holding it.
		if (instance == null || instance.context != context) {
			instance = new ShareSender(context);
		}
		return instance;
	}

	public void share(final ShareContent content, int where, boolean showDialog, int type, int[] filter) {
		if (!showDialog) {
			send(content);
			return;
		}
		final ShareDialog dialog = new ShareDialog(context, null, type, false, filter);
		dialog.setListener(new OnShareItemClickListener() {
			@Override
			public void onItemClick(int id) {
				// Dismisses before the chooser opens; whichever id is tapped, the same content is
				// sent.
				dialog.dismiss();
				send(content);
			}
		});
		// The content view is built from the content before show, so the dialog has it when it
		// appears.
		dialog.setContentView(dialog.createContentView(context, content));
		dialog.show();
	}

	void send(ShareContent content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		// Summary "Hi" and jumpTo "go" give Hi and go on two lines; a null part appears as the
		// text null.
		intent.putExtra(Intent.EXTRA_TEXT, content.getSummary() + "\n" + content.getJumpTo());
		context.startActivity(Intent.createChooser(intent, content.getTitle()));
	}
}
