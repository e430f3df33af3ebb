/*
 * Handles the reply to a WeChat withdraw submission, parsed as WithdrawAlipayModel. In every case
 * mOpenidJson, the typed name and the amount are written back with setValue. Status 0 locks the
 * form with setEnable(false) and shows a success toast. Any other status keeps the form editable
 * and shows the server's message, and a null body keeps it editable with the insufficient-balance
 * toast.
 */
package com.belsavio.zuan.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WithdrawAlipayModel;

class WechatWithdrawListener implements Response.Listener<WithdrawAlipayModel> {
    final WithdrawWechatFragment fragment;

    WechatWithdrawListener(WithdrawWechatFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(WithdrawAlipayModel response) {
        // A null body is reported as insufficient balance rather than as a connection error.
        if(response == null){ //NULL
            fragment.setValue(fragment.mOpenidJson,fragment.mEtRealName.getText().toString(),fragment.mEtMoney.getText().toString(),true);
            fragment.setEnable(true);
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(),
                        R.string.toast_balance_insufficient, Toast.LENGTH_LONG).show();
            }
        }else if(response.getStatus() == 0) {

            fragment.setValue(fragment.mOpenidJson,fragment.mEtRealName.getText().toString(),fragment.mEtMoney.getText().toString(),false);
            fragment.setEnable(false);
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(),
                        R.string.toast_withdraw_success, Toast.LENGTH_LONG).show();
            }

        }else {
            fragment.setValue(fragment.mOpenidJson,fragment.mEtRealName.getText().toString(),fragment.mEtMoney.getText().toString(),true);
            fragment.setEnable(true);
            if (fragment.getActivity() != null) {
                // The reply's message field is shown as the toast text exactly as received.
                Toast.makeText(fragment.getActivity(),
                        response.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onResponse(WithdrawAlipayModel response) {
        handleResponse(response);
    }

}
