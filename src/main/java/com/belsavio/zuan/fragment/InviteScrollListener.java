package com.belsavio.zuan.fragment;

import android.view.View;
import android.widget.AbsListView;

class InviteScrollListener implements AbsListView.OnScrollListener {
    final IncomeRecordInviteFragment fragment;

    InviteScrollListener(IncomeRecordInviteFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on an idle stop at the list's end until a short page ends paging. The page number
        // only advances after a full page, so a stop while the footer shows (a page pending) asks
        // nothing.
        if (scrollState == SCROLL_STATE_IDLE && !fragment.mIsLoadingFinish
                && fragment.mMoreView.getVisibility() != View.VISIBLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            fragment.mMoreView.setVisibility(View.VISIBLE);
            fragment.requestData(fragment.mCurrentPage);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
