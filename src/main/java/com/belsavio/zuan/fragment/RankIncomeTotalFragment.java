/*
 * Shows the total income ranking (record type 3) in a list under the user's own overall rank. When
 * both the prepared flag and the inherited mIsVisible flag are set, lazyLoad picks one source. If
 * the host RankActivity already holds a non-empty mIncomeTotalList, it is shown and its size is
 * logged. Otherwise type 3 records are requested through requestData with mHandler. An EmptyLayout
 * starts in loading and its retry resends the type 3 request.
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
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.RankRecordAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.RankRecordModel;
import com.belsavio.zuan.ui.activity.RankActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RankIncomeTotalFragment extends BaseLazyFragment {

    private final String TAG = RankIncomeTotalFragment.class.getName();
    List<RankRecordModel> mListDatas = new ArrayList<>();
    RankRecordAdapter mAdapter;
    TextView mTvRank;
    private EmptyLayout mEmptyLayout;
    private ListView mListView;
    /**
     * True once onCreateView has run initView; before that lazyLoad returns without touching the
     * views or sending a request.
     */
    private boolean mIsPrepared;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new RankIncomeTotalHandler(this);
    /**
     * Retry sends a fresh type 3 request matching the one in lazyLoad and the adapter mode of 3
     * chosen in initView.
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(3);
            requestData(request, mHandler);
        }
    };

    private void initView(View v) {
        mTvRank = (TextView) v.findViewById(R.id.tv_rank);
        // Mode 3 matches the total ranking request type, and the adapter shares mListDatas with
        // lazyLoad.
        mAdapter = new RankRecordAdapter(getActivity(), mListDatas, 3);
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
     * Error state with a retry button, and a long toast whose text is common_empty.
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

        // Requires a RankActivity host, or the cast throws. A null or empty mIncomeTotalList means
        // a type 3 request; for example, a cached list of 20 entries skips the request, logs 20
        // and fills the view from the cache.
        RankActivity rankActivity = (RankActivity) getActivity();
        if (null == rankActivity.mIncomeTotalList
                || (null != rankActivity.mIncomeTotalList && 0 == rankActivity.mIncomeTotalList
                .size())) {
            BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
                    BelsavioRequestBase.getInstance());
            request.setType(3);
            requestData(request, mHandler);

        } else {
            LogUtil.logDebug("RankRecord", "---lazyLoad obj.mIncomeTotalList="
                    + rankActivity.mIncomeTotalList.size());
            String strRank = String
                    .format(getResources().getString(R.string.my_rank),
                            rankActivity.mMyRankTotal);
            mTvRank.setText(Html.fromHtml(strRank));
            // The cached entries are copied into this fragment's list, replacing any earlier rows,
            // before the adapter is given the list and told to redraw.
            mListDatas.clear();
            mListDatas.addAll(rankActivity.mIncomeTotalList);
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
