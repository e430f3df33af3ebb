/*
 * Receives the QQ SDK's user-info reply after a QQ login and turns it into an upload request for
 * LoginActivity. A reply with ret 0 supplies nickname and head URL, the openid comes from the
 * activity's Tencent instance, and a location is added when one is known; requestUploadUserInfo
 * then carries the login on. A non-zero ret shows the QQ login failure toast, and SDK errors and
 * cancels do nothing.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBase.uploadUserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final LoginActivity loginActivity;
    QqUserInfoListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Object response) {
        // A null reply is dropped silently, without the failure toast.
        if (null == response) return;
        try {
            // The cast and the getInt/getString calls throw when the reply is not a JSONObject or
            // a key is missing; the catch below only prints the stack trace, so the user sees
            // nothing.
            JSONObject jsonResponse = (JSONObject)response;
            if (jsonResponse.getInt("ret") == 0) {
                LogUtil.logDebug(loginActivity.TAG, "json=" + jsonResponse);
                String nickName = jsonResponse.getString("nickname");
                String largeHeadUrl = jsonResponse.getString("figureurl_qq_2");
                String headUrl = jsonResponse.getString("figureurl_qq_1");
                // use figureurl_qq_2 when present, otherwise figureurl_qq_1
                headUrl = !StringUtils.isEmpty(largeHeadUrl) ? largeHeadUrl : headUrl;
                // uploadUserInfo is an inner class, so it is created through the
                // BelsavioRequestBase singleton.
                uploadUserInfo req = BelsavioRequestBase.getInstance().new uploadUserInfo();
                req.setNickname(nickName);
                req.setHead_url(headUrl);
                req.setOpenid(loginActivity.mTencent.getOpenId());
                req.setUnionid("");
                // Type 0 here and type 1 in the WeChat login path are what tell the two account
                // kinds apart; the QQ path has no unionid to send.
                req.setType(0);
                // Location is optional: if either the tool or its last fix is missing, the request
                // goes out without it; longitude comes first, so lon 10.5 and lat 20.25 give
                // "10.5,20.25".
                if (loginActivity.mLocTool != null) {
                    BDLocation locationResult = loginActivity.mLocTool.getLocation();
                    if (locationResult != null) {
                        req.setLocation(locationResult.getLongitude() + "," + locationResult.getLatitude());
                    }
                }
                loginActivity.requestUploadUserInfo(loginActivity, req);
            } else {
                Toast.makeText(loginActivity, R.string.tip_qq_login_fail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(UiError uiError) {}

    @Override
    public void onCancel() {}
}
