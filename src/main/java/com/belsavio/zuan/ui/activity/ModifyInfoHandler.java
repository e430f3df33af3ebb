/*
 * Fills the profile edit screen when message 1 arrives. obj is the head bitmap, or null for the
 * default head drawable. Each text field is then prefilled from the QQ, WeChat, phone and address
 * values stored in BelsavioConfig.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

class ModifyInfoHandler extends Handler {
    final ModifyInfoActivity modifyInfoActivity;

    ModifyInfoHandler(ModifyInfoActivity modifyInfoActivity) {
        this.modifyInfoActivity = modifyInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what 1 is handled; any other message is ignored.
            case 1:
                if (msg.obj == null) {
                    this.modifyInfoActivity.mIvHead.setImageResource(R.drawable.img_user_head);
                } else {
                    // The cast requires the sender to put a Bitmap in obj.
                    Bitmap headBitmap = (Bitmap)msg.obj;
                    this.modifyInfoActivity.mIvHead.setImageBitmap(headBitmap);
                }

                // A field is set only when its stored value is non-empty and its view exists, so
                // an empty stored value leaves whatever the field already holds.
                if (!StringUtils.isEmpty(BelsavioConfig.getUserQQ()) && this.modifyInfoActivity.mEtQq != null) {
                    this.modifyInfoActivity.mEtQq.setText(BelsavioConfig.getUserQQ());
                }

                if (!StringUtils.isEmpty(BelsavioConfig.getUserWeChat()) && this.modifyInfoActivity.mEtWechat != null) {
                    this.modifyInfoActivity.mEtWechat.setText(BelsavioConfig.getUserWeChat());
                }

                if (!StringUtils.isEmpty(BelsavioConfig.getUserPhone()) && this.modifyInfoActivity.mEtPhone != null) {
                    this.modifyInfoActivity.mEtPhone.setText(BelsavioConfig.getUserPhone());
                }

                if (!StringUtils.isEmpty(BelsavioConfig.getUserAddress()) && this.modifyInfoActivity.mEtPhone != null) {
                    this.modifyInfoActivity.mEtAddress.setText(BelsavioConfig.getUserAddress());
                }
        }

    }
}
