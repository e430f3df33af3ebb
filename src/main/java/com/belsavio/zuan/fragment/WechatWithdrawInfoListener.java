/*
 * Turns the server's answer about the last WeChat withdraw record into form state for
 * WithdrawWechatFragment. On status 0 the message holds a JSON string, which Gson parses into a
 * second WithdrawWechatModel; the history's apply_type picks the branch. Type 0 locks the form on
 * the pending request. Type 1 refills the identity and name, stores them and the user's totals in
 * BelsavioConfig, and shows the done tip. Types 2 and 3 reset the form and show the rejection
 * remark or a waiting tip. Any other failure keeps mOpenidJson, clears the rest and calls
 * checkWithdrawInfo.
 */
package com.belsavio.zuan.fragment;

import android.text.Html;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WithdrawWechatModel;
import com.google.gson.Gson;

class WechatWithdrawInfoListener implements Response.Listener<WithdrawWechatModel> {
    final WithdrawWechatFragment fragment;

    WechatWithdrawInfoListener(WithdrawWechatFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(WithdrawWechatModel response) {
        // A null body gets the same reset as a non-zero status, with the stored identity kept.
        if(response == null){ //NULL
            fragment.setValue(fragment.mOpenidJson,"","",true);
            fragment.setEnable(true);
            fragment.checkWithdrawInfo();
        }else if(response.getStatus() == 0) {
            try {
                // An empty message or the literal "[]" counts as no record, and no setValue call
                // is made, so the form keeps what it showed before.
                if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
                    Gson gson = new Gson();
                    WithdrawWechatModel withdrawWechatModel = gson.fromJson(response.getMessage(), WithdrawWechatModel.class);
                    // A payload with no history, or with an apply_type outside 0 to 3, leaves the
                    // form untouched.
                    if (withdrawWechatModel.getHistory() != null) {
                        if (withdrawWechatModel.getHistory().getApply_type() == 0) {
                            // The history's alipay field is serialised back into JSON with a fresh
                            // Gson, and that JSON text fills the identity slot of setValue.
                            String json = new Gson().toJson(withdrawWechatModel.getHistory().getAlipay());
                            // The amount becomes text through + "", so a money of 10 becomes "10".
                            // It is passed with false, matching the setEnable(false) that follows.
                            fragment.setValue(json,withdrawWechatModel.getHistory().getReal_name(),withdrawWechatModel.getHistory().getMoney() + "",false);
                            fragment.setEnable(false);
                        } else if (withdrawWechatModel.getHistory().getApply_type() == 1) {
                            String json = new Gson().toJson(withdrawWechatModel.getHistory().getAlipay());
                            // Money is set to "" so a new amount must be typed, while the identity
                            // JSON and real name are kept.
                            fragment.setValue(json,withdrawWechatModel.getHistory().getReal_name(),"",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();
                            //处理完成 ，更新个人信息
                            BelsavioConfig.setUserWechatOpenidNickname(new Gson().toJson(withdrawWechatModel.getHistory().getAlipay()));
                            BelsavioConfig.setUserRealname(withdrawWechatModel.getHistory().getReal_name());
                            // getUser() is used without a null check; if it is missing, the
                            // exception reaches the catch below after the identity and name have
                            // been saved.
                            BelsavioConfig.setCurrentPoints(withdrawWechatModel.getUser().getCurrent_points() + "");
                            BelsavioConfig.setCurrentMoney(withdrawWechatModel.getUser().getCurrent_money() + "");
                            BelsavioConfig.setTotalPoints(withdrawWechatModel.getUser().getTotal_points() + "");
                            BelsavioConfig.setTotalMoney(withdrawWechatModel.getUser().getTotal_money() + "");

                            fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_ok);
                        } else if (withdrawWechatModel.getHistory().getApply_type() == 2 || withdrawWechatModel.getHistory().getApply_type() == 3) {
                            // The fragment's current mOpenidJson is reused rather than the
                            // history's account, so a rejected or waiting record does not replace
                            // the stored identity.
                            fragment.setValue(fragment.mOpenidJson,"","",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();
                            if(withdrawWechatModel.getHistory().getApply_type() == 2){
                                // The remark is put into the string resource with String.format,
                                // and the result is rendered with Html.fromHtml, so markup in the
                                // resource shows as styling.
                                String html = String.format(fragment.getString(R.string.tip_withdraw_record_err),withdrawWechatModel.getHistory().getRemark());
                                fragment.mTvWithdrawRecordTip.setText(Html.fromHtml(html));
                            }else {
                                fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_wait);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed message or missing field ends here and resets the form with the
                // stored identity kept.
                e.printStackTrace();
                fragment.setValue(fragment.mOpenidJson,"","",true);
                fragment.setEnable(true);
                fragment.checkWithdrawInfo();
            }

        }else {
            fragment.setValue(fragment.mOpenidJson,"","",true);
            fragment.setEnable(true);
            fragment.checkWithdrawInfo();
        }

    }

    @Override
    public void onResponse(WithdrawWechatModel response) {
        handleResponse(response);
    }

}
