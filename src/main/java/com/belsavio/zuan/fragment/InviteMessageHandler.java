/*
 * Applies paged invite-record results to the IncomeRecordInviteFragment on the Handler's thread.
 * An update replaces the list on page 1 and appends on later pages, then refreshes the adapter,
 * hides the footer and decides whether paging is finished. The error and null codes switch the
 * fragment to its error or empty view.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class InviteMessageHandler extends Handler {
    final IncomeRecordInviteFragment fragment;

    InviteMessageHandler(IncomeRecordInviteFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages can arrive after the fragment has lost its Activity, and then the message is
        // dropped without touching any view.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case BelsavioBaseFragment.HANDLER_UPDATE: {
                // Page 1 is a refresh, so earlier rows are discarded before the new page is added.
                if (fragment.mCurrentPage == 1) {
                    fragment.mListDatas.clear();
                }
                List pageDatas = (List) msg.obj;
                fragment.mListDatas.addAll(pageDatas);
                fragment.mAdapter.setData(fragment.mListDatas);
                fragment.mAdapter.notifyDataSetChanged();

                // Hiding the footer lets the scroll listener request another page, because it only
                // fires while the footer is not visible.
                fragment.mMoreView.setVisibility(View.GONE);

                // 一页不足20条说明已加载完毕
                if (pageDatas.size() < 20) {
                    fragment.mIsLoadingFinish = true;
                } else {
                    // For example, 20 rows on page 3 make the next request ask for page 4. Seven
                    // rows end paging and leave the page at 3.
                    fragment.mCurrentPage++;
                }
                break;
            }
            case BelsavioBaseFragment.HANDLER_ERROR:
                fragment.showError();
                break;
            case BelsavioBaseFragment.HANDLER_DATA_NULL:
                fragment.showEmpty();
                break;
            default:
                break;
        }

    }
}
