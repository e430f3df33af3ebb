/*
 * Handles the user-info reply. When the status is 0 and the message is non-empty and not "[]",
 * Gson parses it into a second UserInfoModel, savePrefrenceUserInfo stores it, and the Handler
 * receives HANDLER_UPDATE at once and HANDLER_REFRESH one second later. A null body, a non-zero
 * status or an empty message each send HANDLER_ERROR.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class UserInfoListener implements Response.Listener<UserInfoModel> {

    final BelsavioBaseFragment fragment;
    private final Handler handler;

    UserInfoListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public void handleResponse(UserInfoModel response) {
        if(response == null){
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
        }else if(response.getStatus() == 0){
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "message=" + response.getMessage());
            if(!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())){
                Gson gson = new Gson();
                // There is no try block here, so a malformed message makes fromJson throw, nothing
                // is saved and no Handler message is sent.
                UserInfoModel mUserModel = gson.fromJson(response.getMessage(), UserInfoModel.class);
                fragment.savePrefrenceUserInfo(mUserModel);

                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE);
                // The 1000 is milliseconds, so the refresh arrives one second after the update.
                handler.sendEmptyMessageDelayed(BelsavioBaseFragment.HANDLER_REFRESH,1000);

            }else{
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
            }
        }else {
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
        }
    }

    @Override
    public void onResponse(UserInfoModel response) {
        handleResponse(response);
    }

}
