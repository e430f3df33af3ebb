/*
 * Handles the WeChat login response. An errcode of 0 moves the user on through jumpMain with the
 * activity's mContext, and a null response or any other errcode shows the login failure toast.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WeChatModel;

class BaseWeChatLoginListener implements Listener<Object>{
    final BaseActivity baseActivity;
    BaseWeChatLoginListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void handleWeChatResult(WeChatModel wechatResp) {
        if (wechatResp == null) {
            Toast.makeText(baseActivity, R.string.tip_qq_login_fail, Toast.LENGTH_LONG).show();
        } else if (wechatResp.getErrcode() == 0) {
            this.baseActivity.jumpMain(baseActivity.mContext);
        } else {
            Toast.makeText(baseActivity, R.string.tip_qq_login_fail, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver WeChatModel.
        this.handleWeChatResult((WeChatModel)response);
    }
}
