/*
 * Runs one blocking download outside the UI thread: it reads the head URL from BelsavioConfig when
 * run starts, fetches it through ToolBox and posts the result to the owning ModifyInfoActivity's
 * mHandler, which must be non-null by then.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;

import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;

/**
 * Loads the stored head image off the UI thread and hands it to ModifyInfoHandler (what 1, null on failure).
 */
class HeadImageLoader extends Thread {
    final ModifyInfoActivity modifyInfoActivity;

    HeadImageLoader(ModifyInfoActivity modifyInfoActivity) {
        this.modifyInfoActivity = modifyInfoActivity;
    }

    @Override
    public void run() {
        Bitmap headBitmap = ToolBox.downloadBitmap(BelsavioConfig.getUserHeadUrl());
        this.modifyInfoActivity.mHandler.obtainMessage(1, headBitmap).sendToTarget();
    }
}
