/*
 * Handles a failed request for the last Alipay withdraw record. It clears all three form fields,
 * re-enables input, runs checkWithdrawInfo and toasts a connection error when the fragment is
 * attached.
 */
package com.belsavio.zuan.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class AlipayWithdrawInfoErrorListener implements Response.ErrorListener {
    final WithdrawAlipayFragment fragment;

    AlipayWithdrawInfoErrorListener(WithdrawAlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.setValue("","","",true);
        fragment.setEnable(true);
        fragment.checkWithdrawInfo();
        // getActivity is null once the fragment is detached, and the toast needs that Context.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.connect_err,
                    Toast.LENGTH_LONG).show();
        }
    }

}
