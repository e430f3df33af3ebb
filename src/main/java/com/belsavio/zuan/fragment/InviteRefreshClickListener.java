/*
 * On a click, asks the IncomeRecordInviteFragment for its current page again, which after a failed
 * load is still the page that failed.
 */
package com.belsavio.zuan.fragment;

import android.view.View;

class InviteRefreshClickListener implements View.OnClickListener {
    final IncomeRecordInviteFragment fragment;

    InviteRefreshClickListener(IncomeRecordInviteFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestData(fragment.mCurrentPage);
    }
}
