/*
 * Handles result messages posted for AdIntroActivity. Either known result first dismisses the
 * loading indicator, then shows a long toast reporting success or a request error.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.zuan.R;

class AdIntroHandler extends Handler {
    final AdIntroActivity activity;

    AdIntroHandler(AdIntroActivity activity) {
        this.activity = activity;
    }

    /**
     * A message whose what is neither HANDLER_UPDATE nor HANDLER_ERROR is ignored, and the loading
     * indicator stays up.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case BaseActivity.HANDLER_UPDATE:
            activity.dismissLoading();
            Toast.makeText(activity, R.string.ad_operate_success, Toast.LENGTH_LONG).show();
            break;
            
        case BaseActivity.HANDLER_ERROR:
            activity.dismissLoading();
            Toast.makeText(activity, R.string.request_error, Toast.LENGTH_LONG).show();
            break;
            
        }
    }
}
