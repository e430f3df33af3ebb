/*
 * Receives the QQ SDK's share result for ShareFriendsActivity. Cancel and error each show their
 * own toast. Completion raises the stored share count by one and sends an updateShareTimes request
 * only when sFlagShareOrInvite is 0 and mShareQQFlag is 1. Every other combination just shows the
 * invite success toast.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBase.updateShareTimes;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareFriendsQqListener implements IUiListener {
    final ShareFriendsActivity shareFriendsActivity;

    ShareFriendsQqListener(ShareFriendsActivity shareFriendsActivity) {
        this.shareFriendsActivity = shareFriendsActivity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(shareFriendsActivity.getApplicationContext(), R.string.tip_share_cancel, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Object response) {
        LogUtil.logDebug("app", "qq onResp mShareQQFlag=" + shareFriendsActivity.mShareQQFlag);
        if(BelsavioConfig.sFlagShareOrInvite == 0) {
            if (shareFriendsActivity.mShareQQFlag == 1) {
                // The local count is raised before the request is built, and the updateShareTimes
                // object goes to requestUpdateShareTimes without any field set here.
                BelsavioConfig.setShareTimes(BelsavioConfig.getShareTimes() + 1);
                updateShareTimes updateShareTimes = BelsavioRequestBase.getInstance().new updateShareTimes();
                shareFriendsActivity.requestUpdateShareTimes(updateShareTimes);
            } else {
                Toast.makeText(shareFriendsActivity.getApplicationContext(), R.string.invite_friends_success, Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(shareFriendsActivity.getApplicationContext(), R.string.invite_friends_success, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(shareFriendsActivity.getApplicationContext(), R.string.tip_share_qq_fail, Toast.LENGTH_LONG).show();
    }
}
