/*
 * Runs a daily check-in screen whose whole history is one string in BelsavioConfig: every check-in
 * date in yyyy-MM-dd form, joined by SPLIT, oldest first. The number of entries is the current
 * streak. setBackground marks that many of the seven day boxes, setEnable switches the check-in
 * button, and updateQdDays prints the count. At start, initData reads the history to decide
 * whether today is already recorded. onClick appends today when the newest entry is one day old
 * and starts a fresh history otherwise. initView must run before initData, because every helper
 * touches the bound views.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.umeng.a.b;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到
 * 
 * 
 */
public class QiandaoActivity extends BackBaseActivity implements View.OnClickListener {
    private final String TAG = QiandaoActivity.class.getName();

    ImageView mIvHead;
    private TextView mTvUsername;
    private TextView mTvQdDay1;
    private TextView mTvQdDay2;
    private TextView mTvQdDay3;
    private TextView mTvQdDay4;
    private TextView mTvQdDay5;
    private TextView mTvQdDay6;
    private TextView mTvQdDay7;
    private Button mBtnQd;
    private TextView mTvQdContinueTip;
    private TextView mTvQdRuleTip;

    Handler mHandler;
    private String TodayTime = "TodayTime";
    /**
     * String.split treats this as a regex, but it holds no regex metacharacters, so it splits on
     * the literal text.
     */
    private static final String SPLIT = "%#%";

    public QiandaoActivity() {
        mHandler = new QiandaoHandler(this);
    }

    @SuppressLint("SimpleDateFormat")
    private void initData() {
        updateUserInfo();

        // Today's date uses the same pattern as the stored entries, so the newest entry and today
        // can be passed to ToolBox.daysBetween.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With no history, all seven boxes stay plain and check-in is allowed.
        if (TextUtils.isEmpty(BelsavioConfig.getQiandaoTime())) {
            setBackground(0);
            setEnable(true);
        } else {
            String history = BelsavioConfig.getQiandaoTime();
            String[] times = history.split(SPLIT);

            // The box count is the number of stored entries even when the newest one is several
            // days old; the streak is only reset on the next click. For example, three entries
            // mark boxes 1 to 3.
            setBackground(times.length);
            try {
                // Only the newest entry is compared with today. A result of 0 means today is
                // already recorded, so the button is disabled; any other result enables it.
                int day = ToolBox.daysBetween(times[times.length - 1], nowTime);
                if (day == 0) {
                    setEnable(false);
                } else {
                    setEnable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs in both branches, so the streak tip is always set.
        updateQdDays();
    }

    private void initView() {
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvQdDay1 = (TextView) findViewById(R.id.tv_qd_day1);
        mTvQdDay2 = (TextView) findViewById(R.id.tv_qd_day2);
        mTvQdDay3 = (TextView) findViewById(R.id.tv_qd_day3);
        mTvQdDay4 = (TextView) findViewById(R.id.tv_qd_day4);
        mTvQdDay5 = (TextView) findViewById(R.id.tv_qd_day5);
        mTvQdDay6 = (TextView) findViewById(R.id.tv_qd_day6);
        mTvQdDay7 = (TextView) findViewById(R.id.tv_qd_day7);

        mBtnQd = (Button) findViewById(R.id.btn_qd);
        mBtnQd.setOnClickListener(this);
        mTvQdContinueTip = (TextView) findViewById(R.id.tv_qd_continue_tip);
        mTvQdRuleTip = (TextView) findViewById(R.id.tv_qd_rule_tip);

        // The rule text goes through String.format with no arguments and then through
        // Html.fromHtml, so %% and HTML tags in the resource are rendered.
        String qdRule = String.format(getResources().getString(R.string.qd_rule));
        mTvQdRuleTip.setText(Html.fromHtml(qdRule));
    }

    /**
     * Marks the first min(day, 7) boxes with the checked drawable and the rest with the normal
     * one. Every branch sets all seven, so no earlier state is left behind. For example, 3 checks
     * days 1 to 3 and 9 checks all seven. A negative value matches no branch and leaves the boxes
     * as they were.
     */
    private void setBackground(int day) {
        if (day == 0) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 1) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 2) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 3) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 4) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 5) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_normal);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day == 6) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_normal);
        } else if (day >= 7) {
            mTvQdDay1.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay2.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay3.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay4.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay5.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay6.setBackgroundResource(R.drawable.bg_qd_btn_checked);
            mTvQdDay7.setBackgroundResource(R.drawable.bg_qd_btn_checked);
        }
    }

    /**
     * The label follows the enabled state: check-in text when enabled, already-checked text when
     * not.
     */
    private void setEnable(boolean enable) {
        mBtnQd.setEnabled(enable);
        if (enable) {
            mBtnQd.setText(R.string.qd_checkin);
        } else {
            mBtnQd.setText(R.string.qd_alread_check);
        }
    }

    /**
     * The streak is the number of SPLIT-separated entries, and an empty or null history counts as
     * 0. A single date with no separator splits into one entry. The count fills the format
     * argument of qd_continue_days.
     */
    private void updateQdDays() {
        String history = BelsavioConfig.getQiandaoTime();
        int days = 0;
        if (TextUtils.isEmpty(history)) {
            days = 0;
        } else {
            days = BelsavioConfig.getQiandaoTime().split(SPLIT).length;
        }
        String s = String.format(getResources().getString(R.string.qd_continue_days), days);
        mTvQdContinueTip.setText(s);

    }

    private void updateUserInfo() {
        // Each value is checked on its own, and the null checks cover a call made before initView
        // has bound the views.
        if (!StringUtils.isEmpty(BelsavioConfig.getUsername()) && mTvUsername != null) {
            mTvUsername.setText(BelsavioConfig.getUsername());
        }

        if (!StringUtils.isEmpty(BelsavioConfig.getUserHeadUrl()) && mIvHead != null) {
            QiandaoHeadImageLoader headLoader = new QiandaoHeadImageLoader(this);
            headLoader.start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_qd:
                // The toast and the disabled button come before any stored data changes, so they
                // appear even when the date comparison below throws and nothing is saved.
                Toast.makeText(this, R.string.qd_tip, Toast.LENGTH_LONG).show();

                String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                setEnable(false);
                // First check-in ever: one box is marked and the history becomes today alone.
                if (TextUtils.isEmpty(BelsavioConfig.getQiandaoTime())) {
                    setBackground(1);
                    BelsavioConfig.setQiandaoTime(nowTime);
                } else {
                    String history = BelsavioConfig.getQiandaoTime();
                    String[] time = history.split(SPLIT);
                    try {
                        // Compares the newest stored date with today. For example, three entries
                        // whose newest is yesterday give 1, so four boxes are marked and today is
                        // appended as the fourth entry.
                        int day = ToolBox.daysBetween(time[time.length - 1], nowTime);
                        if (day == 1) {
                            setBackground(time.length + 1);
                            history += (SPLIT + nowTime);
                        } else {
                            setBackground(1);
                            history = nowTime;
                        }

                        // The history is saved only once the comparison succeeds; an exception
                        // leaves the stored history unchanged.
                        BelsavioConfig.setQiandaoTime(history);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reads the history just saved, so the tip shows the new count.
                updateQdDays();

                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views exist when the base class starts.
        setContentView(R.layout.activity_qiandao);
        super.onCreate(savedInstanceState);

        setTitle(R.string.qidandao_activity_title);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();

        b.b(TAG);
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        b.a(TAG);
        b.b(this);
    }

}
