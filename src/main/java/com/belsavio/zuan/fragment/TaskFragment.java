/*
 * Task page with balances, ad slides, rolling notices, a ticker of recent exchanges, and buttons
 * that open task screens. onCreateView binds the views, draws the stored balances and fires three
 * requests whose replies go to mHandler. initSlideShowView and initLastExchangeRecord take the
 * parsed ad list and exchange records. The ticker is this fragment as a Runnable posted on
 * mHandler every 3 s; it is removed before each new start and in onDestroyView. Fields nulled in
 * onDestroyView act as guards for replies that land after the view is gone.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.belsavio.common.verticalroll.RollItem;
import com.belsavio.common.verticalroll.VerticalRollAdapter;
import com.belsavio.common.verticalroll.VerticalRollView;
import com.belsavio.common.views.SlideShowView;
import com.belsavio.common.views.VerticalScrollTextView;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.response.AdInfoModel;
import com.belsavio.zuan.response.AdListModel;
import com.belsavio.zuan.response.LastExchangeRecordsModel;
import com.belsavio.zuan.ui.activity.DailyTaskActivity;
import com.belsavio.zuan.ui.activity.IncomeRecordsActivity;
import com.belsavio.zuan.ui.activity.LevelActivity;
import com.belsavio.zuan.ui.activity.QiandaoActivity;
import com.belsavio.zuan.ui.activity.RankActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Task page: balances, ad slideshow, notices, the latest exchanges and the task entries. The
 * runnable part moves the exchange list on by one row every 3 s.
 */
public class TaskFragment extends BelsavioBaseFragment implements View.OnClickListener, Runnable {
    Handler mHandler = new TaskFragmentHandler(this);
    Animation mAnimation;
    View mIvRefresh;
    private TextView mTvCurrentPoints, mTvCurrentMoney, mTvTodayPoints;
    private SlideShowView mSlideShowView;
    private VerticalRollView mRollView;
    private VerticalScrollTextView mTvLastExchange;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        TextView tv = (TextView) v.findViewById(R.id.tv_head_name);
        tv.setText(R.string.head_title_task);
        mTvCurrentPoints = (TextView) v.findViewById(R.id.tv_current_points);
        mTvCurrentMoney = (TextView) v.findViewById(R.id.tv_current_money);
        mTvTodayPoints = (TextView) v.findViewById(R.id.tv_today_points);
        mSlideShowView = (SlideShowView) v.findViewById(R.id.slideshow_task);
        mRollView = (VerticalRollView) v.findViewById(R.id.roll_notices);
        mTvLastExchange = (VerticalScrollTextView) v.findViewById(R.id.tv_last_exchange);
        mIvRefresh = v.findViewById(R.id.iv_refresh);
        // One turn per second, repeated until stopped.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mIvRefresh.setOnClickListener(this);
        v.findViewById(R.id.tv_daily_task).setOnClickListener(this);
        v.findViewById(R.id.tv_qiandao).setOnClickListener(this);
        v.findViewById(R.id.tv_level).setOnClickListener(this);
        v.findViewById(R.id.tv_income_records).setOnClickListener(this);
        v.findViewById(R.id.tv_rank).setOnClickListener(this);
        // Stored balances show at once, before any reply arrives.
        initData();

        // All three requests share mHandler for their replies.
        requestChannelVersionInfo(mHandler);
        requestGetAdInfo(BelsavioRequestBase.getInstance().new getAdInfo(), mHandler);
        requestGetLastExchangeRecord(BelsavioRequestBase.getInstance().new getLastExchangeRecord(), mHandler);
        return v;
    }

    /**
     * Shows the stored balances; does nothing before the view exists.
     */
    void initData() {
        // Nulled in onDestroyView, this field marks a live view for all three text views.
        if (mTvCurrentPoints == null) {
            return;
        }
        mTvCurrentPoints.setText(String.format(getString(R.string.task_current_points), BelsavioConfig.getCurrentPoints()));
        mTvCurrentMoney.setText(String.format(getString(R.string.task_current_money), BelsavioConfig.getCurrentMoney()));
        // getTodayPoints returns an int (0 when unset), so this format gets a number where the
        // other two get strings.
        mTvTodayPoints.setText(String.format(getString(R.string.task_today_points), BelsavioConfig.getTodayPoints()));
    }

    /**
     * Slides come from ad_list_1; the notices (one per line) roll above the exchange list.
     */
    void initSlideShowView(AdListModel model) {
        // This guard also covers mRollView, which onDestroyView stops but does not null.
        if (mSlideShowView == null) {
            return;
        }
        List<AdInfoModel> ads = model.getAdList1();
        // A null or empty ad list leaves the current slides untouched; the notices below still
        // update.
        if (ads != null && !ads.isEmpty()) {
            int n = ads.size();
            String[] titles = new String[n], pics = new String[n], links = new String[n];
            for (int i = 0; i < n; i++) {
                titles[i] = ads.get(i).getAd_title();
                pics[i] = ads.get(i).getAd_pic();
                links[i] = ads.get(i).getAd_url();
            }
            // The titles are passed twice, once as titles and once in the fourth slot.
            mSlideShowView.setData(getActivity(), titles, pics, titles, links);
        }
        List<RollItem> items = new ArrayList<RollItem>();
        if (!TextUtils.isEmpty(model.getNotices())) {
            // Each line becomes one roll item: "a\nb" gives two items, and an empty line in the
            // middle becomes an empty item.
            for (String notice : model.getNotices().split("\n")) {
                items.add(new RollItem(notice, null));
            }
        } else {
            // With no notices, the roll shows a single placeholder line.
            items.add(new RollItem(getString(R.string.task_notices_no), null));
        }
        // Rolling is stopped around the adapter swap and started again on the new items.
        mRollView.stopRoll();
        mRollView.setAdapter(new VerticalRollAdapter(getActivity(), items));
        mRollView.startRoll();
    }

    /**
     * A null list (failed load) keeps what is shown.
     */
    void initLastExchangeRecord(List<LastExchangeRecordsModel> list) {
        // A null list returns here, so the old ticker and its pending callback keep running.
        if (list == null || mTvLastExchange == null) {
            return;
        }
        for (LastExchangeRecordsModel record : list) {
            // Each record's message is built here from its nickname and goods, overwriting any
            // earlier message.
            record.setMessage(String.format(getString(R.string.exchange_last_withdraw_record_message),
                    record.getNickname(), record.getExchange_goods()));
        }
        mTvLastExchange.setList(list);
        // Restarts at the first record of the new list.
        mTvLastExchange.position = 0;
        mTvLastExchange.invalidate();
        // Removing first keeps only one pending tick, however many times records arrive.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, 3000);
    }

    @Override
    public void run() {
        List<LastExchangeRecordsModel> list = mTvLastExchange.getList();
        // Wraps around: with 3 records, position 2 goes to 0.
        mTvLastExchange.position = (mTvLastExchange.position + 1) % list.size();
        mTvLastExchange.invalidate();
        // Reposts itself, so the ticker runs until removeCallbacks is called.
        mHandler.postDelayed(this, 3000);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Redraws the balances from preferences after the base refresh.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                // Hands the spin animation and icon to the base refresh, then asks for user info.
                refresh(mAnimation, mIvRefresh);
                requestGetUserInfo(BelsavioRequestBase.getInstance().new getUserInfo(), mHandler);
                break;
            case R.id.tv_daily_task:
                startActivity(new Intent(getActivity(), DailyTaskActivity.class));
                break;
            case R.id.tv_qiandao:
                startActivity(new Intent(getActivity(), QiandaoActivity.class));
                break;
            case R.id.tv_level:
                startActivity(new Intent(getActivity(), LevelActivity.class));
                break;
            case R.id.tv_income_records:
                startActivity(new Intent(getActivity(), IncomeRecordsActivity.class));
                break;
            case R.id.tv_rank:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed first so that run() never reads the mTvLastExchange nulled below.
        mHandler.removeCallbacks(this);
        mSlideShowView.stop();
        mRollView.stopRoll();
        // Nulling these makes late calls to the init methods return early.
        mTvCurrentPoints = null;
        mSlideShowView = null;
        mTvLastExchange = null;
    }
}
