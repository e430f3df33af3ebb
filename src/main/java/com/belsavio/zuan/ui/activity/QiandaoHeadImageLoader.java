/*
 * Runs one blocking download outside the UI thread: it reads the head URL from BelsavioConfig when
 * run starts and posts the result to the owning QiandaoActivity's mHandler, which must be non-null
 * by then.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;

import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;

/**
 * Loads the stored head image off the UI thread and hands it to QiandaoHandler (what 1, null on failure).
 */
class QiandaoHeadImageLoader extends Thread {
    final QiandaoActivity qiandaoActivity;

    QiandaoHeadImageLoader(QiandaoActivity qiandaoActivity) {
        this.qiandaoActivity = qiandaoActivity;
    }

    @Override
    public void run() {
        Bitmap headBitmap = ToolBox.downloadBitmap(BelsavioConfig.getUserHeadUrl());
        this.qiandaoActivity.mHandler.obtainMessage(1, headBitmap).sendToTarget();
    }
}
