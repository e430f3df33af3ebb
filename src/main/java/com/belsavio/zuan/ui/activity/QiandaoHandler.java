/*
 * Sets the head image on QiandaoActivity when message 1 arrives. A Bitmap in obj is shown, a null
 * obj falls back to the default img_user_head drawable, and other messages are ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.belsavio.zuan.R;

class QiandaoHandler extends Handler {
    final QiandaoActivity qiandaoActivity;

    QiandaoHandler(QiandaoActivity qiandaoActivity) {
        this.qiandaoActivity = qiandaoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj == null) {
                    this.qiandaoActivity.mIvHead.setImageResource(R.drawable.img_user_head);
                } else {
                    Bitmap headBitmap = (Bitmap)msg.obj;
                    this.qiandaoActivity.mIvHead.setImageBitmap(headBitmap);
                }
        }

    }
}
