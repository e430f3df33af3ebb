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
        if(response == null){ //NULL
            fragment.setValue(fragment.mOpenidJson,"","",true);
            fragment.setEnable(true);
            fragment.checkWithdrawInfo();
        }else if(response.getStatus() == 0) {
            try {
                if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
                    Gson gson = new Gson();
                    WithdrawWechatModel mWithdrawAlipayModel = gson.fromJson(response.getMessage(), WithdrawWechatModel.class);
                    if (mWithdrawAlipayModel.getHistory() != null) {
                        if (mWithdrawAlipayModel.getHistory().getApply_type() == 0) {
                            String json = new Gson().toJson(mWithdrawAlipayModel.getHistory().getAlipay());
                            fragment.setValue(json,mWithdrawAlipayModel.getHistory().getReal_name(),mWithdrawAlipayModel.getHistory().getMoney() + "",false);
                            fragment.setEnable(false);
                        } else if (mWithdrawAlipayModel.getHistory().getApply_type() == 1) {
                            String json = new Gson().toJson(mWithdrawAlipayModel.getHistory().getAlipay());
                            fragment.setValue(json,mWithdrawAlipayModel.getHistory().getReal_name(),"",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();
                            //处理完成 ，更新个人信息
                            BelsavioConfig.setUserWechatOpenidNickname(new Gson().toJson(mWithdrawAlipayModel.getHistory().getAlipay()));
                            BelsavioConfig.setUserRealname(mWithdrawAlipayModel.getHistory().getReal_name());
                            BelsavioConfig.setCurrentPoints(mWithdrawAlipayModel.getUser().getCurrent_points() + "");
                            BelsavioConfig.setCurrentMoney(mWithdrawAlipayModel.getUser().getCurrent_money() + "");
                            BelsavioConfig.setTotalPoints(mWithdrawAlipayModel.getUser().getTotal_points() + "");
                            BelsavioConfig.setTotalMoney(mWithdrawAlipayModel.getUser().getTotal_money() + "");

                            fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_ok);
                        } else if (mWithdrawAlipayModel.getHistory().getApply_type() == 2 || mWithdrawAlipayModel.getHistory().getApply_type() == 3) {
                            fragment.setValue(fragment.mOpenidJson,"","",true);
                            fragment.setEnable(true);
                            fragment.checkWithdrawInfo();
                            if(mWithdrawAlipayModel.getHistory().getApply_type() == 2){
                                String html = String.format(fragment.getString(R.string.tip_withdraw_record_err),mWithdrawAlipayModel.getHistory().getRemark());
                                fragment.mTvWithdrawRecordTip.setText(Html.fromHtml(html));
                            }else {
                                fragment.mTvWithdrawRecordTip.setText(R.string.tip_withdraw_record_wait);
                            }
                        }
                    }
                }
            } catch (Exception e) {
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
