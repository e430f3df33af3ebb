/*
 * Shows the daily income ranking (record type 1) as a list under a line with the user's own rank.
 * Once the view is prepared and the inherited mIsVisible flag is set, lazyLoad does one of two
 * things. It shows the list cached on the host RankActivity, or, when that list is null or empty,
 * it requests type 1 rank records through requestData with mHandler. An EmptyLayout wraps the
 * list, starts in the loading state, and its retry button sends the same request again.
 */
package com.belsavio.zuan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.EmptyLayout;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.RankRecordAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.RankRecordModel;
import com.belsavio.zuan.ui.activity.RankActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RankIncomeDayFragment extends BaseLazyFragment {

    private final String TAG = RankIncomeDayFragment.class.getName();
    List<RankRecordModel> mListDatas = new ArrayList<>();
    RankRecordAdapter mAdapter;
    TextView mTvRank;
    private EmptyLayout mEmptyLayout;
    private ListView mListView;
    /**
     * Set in onCreateView only after initView, so lazyLoad never reaches mTvRank or the adapter
     * while they are still null.
     */
    private boolean mIsPrepared;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new RankIncomeDayHandler(this);
    /**
     * Retry builds the same type 1 request as lazyLoad; the type must match the adapter mode of 1
     * used in initView.
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(1);
            requestData(request, mHandler);
        }
    };

    private void initView(View v) {
        mTvRank = (TextView) v.findViewById(R.id.tv_rank);
        // Adapter mode 1 matches this page's request type. The adapter is given mListDatas, the
        // same list that lazyLoad later refills.
        mAdapter = new RankRecordAdapter(getActivity(), mListDatas, 1);
        mListView = (ListView) v.findViewById(R.id.lv_rank_datas);
        mListView.setAdapter(mAdapter);
        mEmptyLayout = new EmptyLayout(getActivity(), mListView);
        mEmptyLayout.setOnRetryListener(mErrorClickListener);
        mEmptyLayout.showLoading();
    }

    final void showEmpty() {
        mEmptyLayout.showEmpty();
    }

    /**
     * Switches to the error view with its retry button and also shows the common_empty text as a
     * long toast.
     */
    final void showError() {
        mEmptyLayout.showError();
        Toast.makeText(getActivity(), R.string.common_empty,
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void lazyLoad() {
        if (!mIsPrepared || !mIsVisible) {
            return;
        }
        // Precondition: the host must be RankActivity, or this cast throws ClassCastException. A
        // null list and an empty list both lead to a request; any non-empty cached list is shown
        // without a network call.
        RankActivity rankActivity = (RankActivity) getActivity();
        if (null == rankActivity.mIncomeDayList
                || (null != rankActivity.mIncomeDayList && 0 == rankActivity.mIncomeDayList
                .size())) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(1);
            requestData(request, mHandler);

        } else {
            String strRank = String
                    .format(getResources().getString(R.string.my_rank),
                            rankActivity.mMyRankDay);
            mTvRank.setText(Html.fromHtml(strRank));
            // The cached entries are copied into this fragment's own list, handed to the adapter
            // and followed by a change notice, so the list view redraws.
            mListDatas.clear();
            mListDatas.addAll(rankActivity.mIncomeDayList);
            mAdapter.setData(mListDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rank_record, container,
                false);
        initView(v);
        mIsPrepared = true;
        lazyLoad();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
