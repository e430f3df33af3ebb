/*
 * Shows the friends income ranking (record type 2) in a list, with the user's own friend rank
 * above it. lazyLoad runs only after onCreateView has prepared the views and the inherited
 * mIsVisible flag is set. It then reuses mIncomeFriendsList from the host RankActivity when that
 * list has entries, or else asks for type 2 records through requestData with mHandler. The
 * EmptyLayout around the list shows loading first and offers a retry that repeats the type 2
 * request.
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

public class RankIncomeFriendFragment extends BaseLazyFragment {

    private final String TAG = RankIncomeFriendFragment.class.getName();
    List<RankRecordModel> mListDatas = new ArrayList<>();
    RankRecordAdapter mAdapter;
    TextView mTvRank;
    private EmptyLayout mEmptyLayout;
    private ListView mListView;
    /**
     * Flips to true in onCreateView right after initView, which is what lets lazyLoad run against
     * views that exist.
     */
    private boolean mIsPrepared;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new RankIncomeFriendHandler(this);
    /**
     * Retry repeats the type 2 request; this type, the adapter mode and the lazyLoad request must
     * all stay at 2 for this page.
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(2);
            requestData(request, mHandler);
        }
    };

    private void initView(View v) {
        mTvRank = (TextView) v.findViewById(R.id.tv_rank);
        // Mode 2 ties the adapter to friend records, matching this page's request type.
        mAdapter = new RankRecordAdapter(getActivity(), mListDatas, 2);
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
     * Shows the error state with retry, plus a long toast using the common_empty string.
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

        // The host activity must be RankActivity for this cast to succeed. Only a null or
        // zero-size mIncomeFriendsList triggers a type 2 request; otherwise the cached list and
        // mMyRankFriend are shown directly.
        RankActivity rankActivity = (RankActivity) getActivity();
        if (null == rankActivity.mIncomeFriendsList
                || (null != rankActivity.mIncomeFriendsList && 0 == rankActivity.mIncomeFriendsList
                .size())) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(2);
            requestData(request, mHandler);
        } else {
            String strRank = String
                    .format(getResources().getString(R.string.my_rank),
                            rankActivity.mMyRankFriend);
            mTvRank.setText(Html.fromHtml(strRank));
            // Clearing before addAll replaces the old rows instead of appending, so repeated
            // lazyLoad calls do not duplicate entries.
            mListDatas.clear();
            mListDatas.addAll(rankActivity.mIncomeFriendsList);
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
