/*
 * Handles a failed WeChat withdraw submission from WithdrawWechatFragment. It restores the stored
 * mOpenidJson with the typed name and amount, re-enables input and toasts a connection error when
 * the fragment is attached.
 */
package com.belsavio.zuan.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class WechatWithdrawErrorListener implements Response.ErrorListener {
    final WithdrawWechatFragment fragment;

    WechatWithdrawErrorListener(WithdrawWechatFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        // The WeChat identity comes from the fragment's mOpenidJson field, not from an input box,
        // so it is passed back as stored.
        fragment.setValue(fragment.mOpenidJson,fragment.mEtRealName.getText().toString(),fragment.mEtMoney.getText().toString(),true);
        fragment.setEnable(true);
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.connect_err,
                    Toast.LENGTH_LONG).show();
        }


    }

}
