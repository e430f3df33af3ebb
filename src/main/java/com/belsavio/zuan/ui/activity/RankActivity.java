/*
 * Hosts the income ranking screen: three tab headers for day, friend and total sit above a
 * ViewPager whose pages come from RankPageAdapter. setSelectedItem is the one place that keeps
 * each tab's highlight, its underline visibility and the pager page in step for positions 0 to 2.
 * Tab clicks call it, and a RankPageChangeListener holding this activity is attached to the pager.
 * onCreate binds views in initView before initData wires the pager, then makes the status bar
 * translucent on API 19 and up and tints it.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.RankPageAdapter;
import com.belsavio.zuan.response.RankRecordModel;
import com.umeng.a.b;

import java.util.List;

/***
 *    收入排行
 *
 */
public class RankActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = RankActivity.class.getName();

    private RankPageAdapter mRankPageAdapter;
    private TextView mTvRankIncomeDay;
    private TextView mTvRankIncomeFriend;
    private TextView mTvRankIncomeTotal;
    private TextView mTvRight;
    private View mVRankIncomeDay;
    private View mVRankIncomeFriend;
    private View mVRankIncomeTotal;
    private ViewPager mViewPager;

    /**
     * One list and one rank string for each tab, in page order day, friend, total. They are public
     * so code holding this activity can reach them directly.
     */
    public List<RankRecordModel> mIncomeDayList;
    public List<RankRecordModel> mIncomeFriendsList;
    public List<RankRecordModel> mIncomeTotalList;
    public String mMyRankDay;
    public String mMyRankFriend;
    public String mMyRankTotal;

    private void initData() {
        mRankPageAdapter = new RankPageAdapter(getSupportFragmentManager());
        // ViewPager raises any limit below 1 to its default of 1, so the page on each side of the
        // current one is still kept in memory.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mRankPageAdapter);
        // The listener is attached before setSelectedItem(0) runs, and it is given this activity.
        mViewPager.setOnPageChangeListener(new RankPageChangeListener(this));

        // Starts on the day tab, which also sets the starting state of all three headers and
        // underlines.
        setSelectedItem(0);
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.rank_income);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText(R.string.invite_friend);
        tvRight.setVisibility(View.VISIBLE);

        mTvRankIncomeDay = (TextView) findViewById(R.id.tv_rank_income_day);
        mTvRankIncomeFriend = (TextView) findViewById(R.id.tv_rank_income_friend);
        mTvRankIncomeTotal = (TextView) findViewById(R.id.tv_rank_income_total);

        mVRankIncomeDay = findViewById(R.id.v_rank_income_day);
        mVRankIncomeFriend = findViewById(R.id.v_rank_income_friend);
        mVRankIncomeTotal = findViewById(R.id.v_rank_income_total);

        mViewPager = (ViewPager) findViewById(R.id.vp_income_rank);

        // All five clickable views share onClick and are told apart by id.
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.rl_rank_day).setOnClickListener(this);
        findViewById(R.id.rl_rank_friend).setOnClickListener(this);
        findViewById(R.id.rl_rank_total).setOnClickListener(this);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) { // 设置半透明状态栏
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_rank_day:
                setSelectedItem(0);
                break;
            case R.id.rl_rank_friend:
                setSelectedItem(1);
                break;
            case R.id.rl_rank_total:
                setSelectedItem(2);
                break;
            case R.id.tv_right:
                // Opens the invite screen on top, so this activity stays in the back stack.
                this.startActivity(new Intent(getApplication(), InviteFriendsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so initView can find every view it binds.
        setContentView(R.layout.activity_rank_income);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);

        initView();
        initData();

        // FLAG_TRANSLUCENT_STATUS exists from KITKAT, API 19, which matches the @TargetApi on
        // setTranslucentStatus.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        // Runs on every API level. The tint manager is told that both bars are visible and is
        // given the activeunit_status_bar colour.
        StatusBarTintManager tintManager = new StatusBarTintManager(this);
        tintManager.setStatusBarVisible(true);
        tintManager.setNavBarVisible(true);
        tintManager.setStatusBarResource(R.color.activeunit_status_bar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        b.b(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {

    }

    /**
     * Each case sets all three tabs, so afterwards exactly one header is selected and one
     * underline is visible; then it moves the pager. For example, 2 selects the total tab and
     * shows page 2. Positions outside 0 to 2 match no case and change nothing.
     */
    public void setSelectedItem(final int position) {

        switch (position) {
            case 0:
                mTvRankIncomeDay.setSelected(true);
                mVRankIncomeDay.setVisibility(View.VISIBLE);

                mTvRankIncomeFriend.setSelected(false);
                mVRankIncomeFriend.setVisibility(View.GONE);

                mTvRankIncomeTotal.setSelected(false);
                mVRankIncomeTotal.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mTvRankIncomeDay.setSelected(false);
                mVRankIncomeDay.setVisibility(View.GONE);

                mTvRankIncomeFriend.setSelected(true);
                mVRankIncomeFriend.setVisibility(View.VISIBLE);

                mTvRankIncomeTotal.setSelected(false);
                mVRankIncomeTotal.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mTvRankIncomeDay.setSelected(false);
                mVRankIncomeDay.setVisibility(View.GONE);

                mTvRankIncomeFriend.setSelected(false);
                mVRankIncomeFriend.setVisibility(View.GONE);

                mTvRankIncomeTotal.setSelected(true);
                mVRankIncomeTotal.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
