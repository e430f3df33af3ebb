/*
 * Send-button handler for FeedbackActivity: it clears the input box, hands non-empty text to
 * mConversation.a, then redraws the list and calls sync.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

	class FeedbackSendListener implements View.OnClickListener {
		final FeedbackActivity activity;
		FeedbackSendListener(FeedbackActivity feedbackactivity) {
			activity = feedbackactivity;
		}
		
		@Override
		public void onClick(View v) {
			String input = activity.mEtInput.getText().toString();
            activity.mEtInput.getEditableText().clear();
            if (TextUtils.isEmpty(input))
            	return;
            activity.mConversation.a(input);
            // The message's what stays 0. FeedbackHandler reacts to any message, so this only
            // triggers the redraw and the scroll to the last item.
            Message message = new Message();
            activity.mHandler.sendMessage(message);
            activity.sync();
		}
	}
