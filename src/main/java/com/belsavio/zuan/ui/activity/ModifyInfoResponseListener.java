/*
 * Handles the info update response. Null shows a generic failure toast, and a non-zero status
 * shows the server's own message. Status 0 saves the four edited fields into BelsavioConfig,
 * confirms with a toast and closes the screen.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.UserInfoModel;

class ModifyInfoResponseListener implements Listener<Object> {
    final ModifyInfoActivity modifyInfoActivity;
    ModifyInfoResponseListener(ModifyInfoActivity modifyInfoActivity) {
        this.modifyInfoActivity = modifyInfoActivity;
    }
    public void handleUpdateResult(UserInfoModel model) {
        if (model == null) {
            Toast.makeText(modifyInfoActivity, R.string.tip_updateInfo_fail, Toast.LENGTH_LONG).show();
        } else if (model.getStatus() != 0) {
            Toast.makeText(modifyInfoActivity, model.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            // The values are read from the edit fields when the response arrives, not when the
            // request was sent, so edits made while waiting are what gets stored.
            BelsavioConfig.setUserQQ(modifyInfoActivity.mEtQq.getText().toString());
            BelsavioConfig.setUserWeChat(modifyInfoActivity.mEtWechat.getText().toString());
            BelsavioConfig.setUserPhone(modifyInfoActivity.mEtPhone.getText().toString());
            BelsavioConfig.setUserAddress(modifyInfoActivity.mEtAddress.getText().toString());
            Toast.makeText(modifyInfoActivity, R.string.tip_updateInfo_suc, Toast.LENGTH_LONG).show();
            modifyInfoActivity.finish();
        }

    }

    @Override
    public void onResponse(Object response) {
        this.handleUpdateResult((UserInfoModel)response);
    }
}
