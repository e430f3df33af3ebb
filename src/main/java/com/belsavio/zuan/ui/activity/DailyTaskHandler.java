/*
 * Reacts to HANDLER_UPDATE from DailyTaskActivity by selecting item 1 through MainActivity's
 * static setSelectedItem; other message codes are ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;

class DailyTaskHandler extends Handler {
    final DailyTaskActivity activity;

    DailyTaskHandler(DailyTaskActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case DailyTaskActivity.HANDLER_UPDATE:
        	MainActivity.setSelectedItem(1);
            break;
        }
    }
}
