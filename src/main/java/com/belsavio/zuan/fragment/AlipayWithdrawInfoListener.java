/*
 * Turns the server's answer about the last Alipay withdraw record into form state for
 * WithdrawAlipayFragment. On status 0 the message holds a JSON string, which Gson parses into a
 * second WithdrawAlipayModel; the apply_type of its history picks the branch. Type 0 locks the
 * form on the pending request. Type 1 refills the account and name, stores the account and the
 * user's totals in BelsavioConfig, and shows the done tip. Types 2 and 3 clear the form and show
 * either the rejection remark or a waiting tip. Any other failure resets to an empty, editable
 * form and calls checkWithdrawInfo.
 */
package com.belsavio.zuan.fragment;

import android.text.Html;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WithdrawAlipayModel;
import com.google.gson.Gson;

class AlipayWithdrawInfoListener implements Response.Listener<WithdrawAlipayModel> {
    final WithdrawAlipayFragment fragment;

    AlipayWithdrawInfoListener(WithdrawAlipayFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(WithdrawAlipayModel response) {
        // A null body gets the same empty, enabled form as a non-zero status.
        if(response == null){ //NULL
            fragment.setValue("","","",true);
            fragment.setEnable(true);
            fragment.checkWithdrawInfo();
        }else if(response.getStatus() == 0) {
            try {
                // An empty message or the literal "[]" counts as no record, and no setValue call
                // is made, so the form keeps whatever it showed before.
                if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
                    Gson gson = new Gson();
                    // The outer model only supplies status and message; the real payload is parsed
                    // from the message string into a fresh model.
                    WithdrawAlipayModel mWithdrawAlipayModel = gson.fromJson(response.getMessage(), WithdrawAlipayModel.class);
                    // A payload with no history, or with an apply_type outside 0 to 3, leaves the
                    // form untouched.
                    if (mWithdrawAlipayModel.getHistory() != null) {
                        if (mWithdrawAlipayModel.getHistory().getApply_type() == 0) {
                            // The amount becomes text through + "", so a money of 10 becomes "10".
                            // It is passed with false, matching the setEnable(false) that follows.
                            fragment.setValue(mWithdrawAlipayModel.getHistory().getAlipay(),mWithdrawAlipayModel.getHistory().getReal_name(),mWithdrawAlipayModel.getHistory().getMoney() + "",false);
                            fragment.setEnable(false);
                        } else if (mWithdrawAlipayModel.getHistory().getApply_type() == 1) {
                            // Money is set to "" so a new amount must be typed, while the last
                            // account and real name are kept for reuse.
                            fragment.setValue(mWithdrawAlipayModel.getHistory().getAlipay(),mWithdrawAlipayModel.getHistory().getReal_name(),"",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();

                            //处理完成 ，更新个人信息
                            BelsavioConfig.setUserAlipay(mWithdrawAlipayModel.getHistory().getAlipay());
                            BelsavioConfig.setUserRealname(mWithdrawAlipayModel.getHistory().getReal_name());
                            // getUser() is used without a null check; if it is missing, the
                            // exception goes to the catch below after the account and name have
                            // already been saved.
                            BelsavioConfig.setCurrentPoints(mWithdrawAlipayModel.getUser().getCurrent_points() + "");
                            BelsavioConfig.setCurrentMoney(mWithdrawAlipayModel.getUser().getCurrent_money() + "");
                            BelsavioConfig.setTotalPoints(mWithdrawAlipayModel.getUser().getTotal_points() + "");
                            BelsavioConfig.setTotalMoney(mWithdrawAlipayModel.getUser().getTotal_money() + "");

                            fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_ok);
                        } else if (mWithdrawAlipayModel.getHistory().getApply_type() == 2 || mWithdrawAlipayModel.getHistory().getApply_type() == 3) {
                            fragment.setValue("","","",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();
                            if(mWithdrawAlipayModel.getHistory().getApply_type() == 2){
                                // The remark is put into the string resource with String.format,
                                // and the result is rendered with Html.fromHtml, so markup in the
                                // resource shows as styling.
                                String html = String.format(fragment.getString(R.string.tip_withdraw_record_err),mWithdrawAlipayModel.getHistory().getRemark());
                                fragment.mTvWithdrawRecordTip.setText(Html.fromHtml(html));
                            }else {
                                fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_wait);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed message or missing field ends here and falls back to an empty,
                // editable form.
                e.printStackTrace();
                fragment.setValue("","","",true);
                fragment.setEnable(true);
                fragment.checkWithdrawInfo();
            }

        }else {
            fragment.setValue("","","",true);
            fragment.setEnable(true);
            fragment.checkWithdrawInfo();
        }

    }

    @Override
    public void onResponse(WithdrawAlipayModel response) {
        // Volley delivers the parsed reply here, and all branching lives in handleResponse.
        handleResponse(response);
    }

}
