/*
 * Shows a web ad page in a WebView and turns time spent on advertiser pages into points. A flag,
 * taken from the intent or derived from the URL, picks one of two ad programs, each with its own
 * click interval, view time, daily limit and points from BelsavioConfig. handleAdClick counts a
 * click at most once per interval and starts a countdown. When back steps out of the ad in the
 * WebView, onKeyDown checks that the view time since the last click has passed and that the daily
 * count allows it, then sends an addPoint request signed with a hash. mClickTime and
 * mLastClickTime are the state these two share.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.views.ProgressWebView;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;

import java.io.File;

@SuppressLint("SetJavaScriptEnabled")
public class H5AdActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = H5AdActivity.class.getName();
    private ImageView mIvBack;
    WebView mWebView;
    private TextView mTvTitle;
    private ImageView mIvShare;
    TextView mTvTimer;
    /**
     * Countdown shown while an ad is being viewed; it stays null until the first counted click.
     */
    private AdCountDownTimer mTimeCount;
    private String mUrl;
    private String mTitle;
    /**
     * Either meinv_latu or qunimei picks which program's settings apply; any other value turns off
     * click counting, point awards and sharing.
     */
    String mFlag;
    private long mBackTime;
    /**
     * Time of the latest click that passed the URL checks, counted or not; onKeyDown measures the
     * view time from it.
     */
    private long mClickTime;
    /**
     * Time of the last counted click; it starts at 0, so the first click counts.
     */
    private long mLastClickTime;

    /**
     * Both counters are reset to 0 whenever a view ends in onKeyDown.
     */
    int mViewValidCountMeinv = 0;
    int mViewValidCountQunimei = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already finds the
        // views in place.
        setContentView(R.layout.activity_bishare);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        mFlag = intent.getStringExtra("flag");
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        // Without a flag extra the flag is worked out from the URL; a null url here makes contains
        // throw NullPointerException.
        if (TextUtils.isEmpty(mFlag)) {
            if(mUrl.contains("")) {
                mFlag = "qunimei";
            } else if(mUrl.contains("")){
                mFlag = "meinv_latu";
            }
        }
        initView();
        setListener();
        LogUtil.logDebug(TAG, "ClickMeinvTimes=" + BelsavioConfig.getAdClickMeinvTimes()
                + ";ClickQunimeiTimes=" + BelsavioConfig.getAdClickQunimeiTimes());
    }

    /**
     * Puts the share icon back in place of the timer text and stops any running countdown.
     */
    private void hiddenTimer() {
        mIvShare.setVisibility(View.VISIBLE);
        mTvTimer.setVisibility(View.GONE);
        if(mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Returns false only when a click comes within the program's interval of the last counted one
     * but more than 2 seconds after it; clicks within those 2 seconds fall through silently and
     * return true, as do non-matching URLs and other flags.
     */
    final boolean handleAdClick(String url) {
        if(!TextUtils.isEmpty(url)) {
            if("meinv_latu".equals(mFlag)) {
                if (!url.contains("") && mWebView.getOriginalUrl().contains("")) {
                    mClickTime = System.currentTimeMillis();
                    // The interval setting is in minutes; with 5 it is 300000 ms, so a click 60 s
                    // after a counted one gets the limit toast, while one 1 s after gets nothing.
                    if (mClickTime - mLastClickTime > BelsavioConfig.sAdClickTimeIntervalMv * 60 * 1000) {
                        mLastClickTime = mClickTime;
                        BelsavioConfig.setAdClickMeinvTimes(BelsavioConfig.getAdClickMeinvTimes() + 1);
                        // The extension is the text after the last dot; with no dot, lastIndexOf
                        // gives -1 and the whole URL is compared.
                        String extension = url.substring(url.lastIndexOf(".") + 1, url.length());
                        // An apk link is handed to another app with ACTION_VIEW, and the same
                        // countdown is started as for a page.
                        if ("apk".equals(extension)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            showToast(String.format(getString(R.string.format_meinv_ad_need_view_app), BelsavioConfig.sAdViewTimeMv));
                            showTimer(BelsavioConfig.sAdViewTimeMv);
                        } else {
                            showToast(String.format(getString(R.string.format_meinv_ad_need_view), BelsavioConfig.sAdViewTimeMv));
                            showTimer(BelsavioConfig.sAdViewTimeMv);
                        }
                    } else if(mClickTime - mLastClickTime > 2000) {
                        showToast(String.format(getString(R.string.format_meinv_time_limit_cannt_click), BelsavioConfig.sAdClickTimeIntervalMv));
                        hiddenTimer();
                        return false;
                    }
                }
            } else if("qunimei".equals(mFlag)) {
                // Same steps as above with the qunimei settings, without the apk case.
                if (!url.contains("") && mWebView.getOriginalUrl().contains("")) {
                    mClickTime = System.currentTimeMillis();
                    if (mClickTime - mLastClickTime > BelsavioConfig.sAdClickTimeIntervalQnm * 60 * 1000) {
                        mLastClickTime = mClickTime;
                        BelsavioConfig.setAdClickQunimeiTimes(BelsavioConfig.getAdClickQunimeiTimes() + 1);
                        showToast(String.format(getString(R.string.format_meinv_ad_need_view), BelsavioConfig.sAdViewTimeQnm));
                        showTimer(BelsavioConfig.sAdViewTimeQnm);
                    } else if(mClickTime - mLastClickTime > 2000) {
                        showToast(String.format(getString(R.string.format_meinv_time_limit_cannt_click), BelsavioConfig.sAdClickTimeIntervalQnm));
                        hiddenTimer();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mTitle);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mTvTimer = (TextView) findViewById(R.id.tv_timer);

        // The view is cast to ProgressWebView, so the layout must declare that class for this id
        // or the cast throws ClassCastException.
        mWebView = (ProgressWebView) findViewById(R.id.wv);
        mWebView.loadUrl(mUrl);
    }

    private void setListener() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Page scripts reach the H5AdJsBridge under the name AndroidWebView, which needs
        // JavaScript enabled above.
        mWebView.addJavascriptInterface(new H5AdJsBridge(this, this), "AndroidWebView");
        // Navigation inside the WebView goes through H5AdWebViewClient, which is given this
        // activity.
        mWebView.setWebViewClient(new H5AdWebViewClient(this));

        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
    }

    public void sendInfoToJs(View view) {
    }

    /**
     * An empty or null imgPath sends plain text; a path to an existing file sends it as image/jpg
     * with a file Uri; a path to anything else leaves the type unset.
     */
    private void shareMsg(String activityTitle, String msgTitle, String msgText, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imgPath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, activityTitle));
    }

    /**
     * Swaps the share icon for the timer text and starts a countdown of downTime minutes that
     * ticks each second, e.g. 3 gives 180000 ms; the new timer replaces the one held in
     * mTimeCount.
     */
    private void showTimer(int downTime) {
        mIvShare.setVisibility(View.GONE);
        mTvTimer.setVisibility(View.VISIBLE);
        mTimeCount = new AdCountDownTimer(this, downTime * 60 * 1000, 1000);
        mTimeCount.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Both programs use the same message shape: a program link, a newline, then the
                // common share link; the image path is empty, so the text/plain branch is taken.
                if("meinv_latu".equals(mFlag)) {
                    shareMsg(getString(R.string.action_share), mTitle, getString(R.string.meinv_share_1_sns) + BelsavioConfig.OUPENG_URL_MEINV
                            + "\n" + getString(R.string.meinv_share_3_sns) + BelsavioConfig.SHARE_URL, "");
                } else if ("qunimei".equals(mFlag)) {
                    shareMsg(getString(R.string.action_share), mTitle, getString(R.string.qunimei_share_1_sns) + BelsavioConfig.OUPENG_URL_QUNIMEI
                            + "\n" + getString(R.string.meinv_share_3_sns) + BelsavioConfig.SHARE_URL, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The award logic runs only while the WebView has history; otherwise the base class
        // handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            LogUtil.logDebug(TAG, "---onKeyDown--AdClickQunimeiTimes()=" + BelsavioConfig.getAdClickQunimeiTimes()
                    + ";AdClickTimesDayQnm=" + BelsavioConfig.sAdClickTimesDayQnm + ";getOriginalUrl=" + mWebView.getOriginalUrl()
                    + ";url=" + mWebView.getUrl());
            if(!TextUtils.isEmpty(mWebView.getOriginalUrl())) {
                if ("meinv_latu".equals(mFlag)) {
                    // When the URL checks pass, the view is treated as finished: the timer stops
                    // and the program's counter resets, whatever the outcome below.
                    if(mWebView.getOriginalUrl().contains("") && !mWebView.getUrl().contains(
                            "")) {
                        hiddenTimer();
                        mViewValidCountMeinv = 0;
                        mBackTime = System.currentTimeMillis();
                        // View time is measured from mClickTime; with a 2-minute setting, going
                        // back 90 s after the click gives 90000 < 120000 ms, so no points are
                        // given and the key is consumed.
                        if((mBackTime - mClickTime) < (BelsavioConfig.sAdViewTimeMv * 60 * 1000)) {
                            showToast(String.format(getString(R.string.format_meinv_ad_cannt_get_points), BelsavioConfig.sAdViewTimeMv));
                            return true;
                        }
                        // The count was raised when the click was counted, and <= lets the click
                        // that reaches the limit still earn, e.g. the 10th click with a limit of
                        // 10.
                        if (BelsavioConfig.getAdClickMeinvTimes() <= BelsavioConfig.sAdClickTimesDayMv) {
                            showToast(String.format(getString(R.string.format_meinv_ad_can_get_points), BelsavioConfig.sAdClickPointsPerMv));
                            BelsavioRequestBase.addPoint service = BelsavioRequestBase.getInstance().new addPoint();
                            service.setUserid(String.valueOf(BelsavioConfig.getUserID()));
                            int clickPoints = BelsavioConfig.sAdClickPointsPerMv;
                            service.setPoints(String.valueOf(clickPoints));
                            service.setAd_type("112");
                            service.setAd_name(getString(R.string.meinv_str));
                            // The time is set before the hash input is built, so the signed string
                            // and the sent time match; the input is user id, points, ad type and
                            // time joined with no separator.
                            service.setTime(String.valueOf(System.currentTimeMillis()));
                            String random_codeBefore = String.valueOf(service.getUserid()) +service.getPoints()
                                    +service.getAd_type()+service.getTime();
                            LogUtil.logDebug(TAG, "random_code=" + random_codeBefore);
                            String random_code = HashUtils.hash(random_codeBefore);
                            service.setRandom_code(random_code);

                            requestAddPoints(H5AdActivity.this, service, clickPoints);
                        } else {
                            showToast(String.format(getString(R.string.format_meinv_ad_cannt_get_points_overtimes_day), BelsavioConfig.sAdClickTimesDayMv));
                        }
                    }
                } else if ("qunimei".equals(mFlag)) {
                    // Same checks as above with the qunimei settings and ad type 113.
                    if(mWebView.getOriginalUrl().contains("") && !mWebView.getUrl().contains(
                            "")) {
                        hiddenTimer();
                        mViewValidCountQunimei = 0;
                        mBackTime = System.currentTimeMillis();
                        if((mBackTime - mClickTime) < (BelsavioConfig.sAdViewTimeQnm * 60 * 1000)) {
                            showToast(String.format(getString(R.string.format_meinv_ad_cannt_get_points), BelsavioConfig.sAdViewTimeQnm));
                            return true;
                        }
                        if (BelsavioConfig.getAdClickQunimeiTimes() <= BelsavioConfig.sAdClickTimesDayQnm) {
                            showToast(String.format(getString(R.string.format_meinv_ad_can_get_points), BelsavioConfig.sAdClickPointsPerQnm));
                            BelsavioRequestBase.addPoint service = BelsavioRequestBase.getInstance().new addPoint();
                            service.setUserid(String.valueOf(BelsavioConfig.getUserID()));
                            int clickPoints = BelsavioConfig.sAdClickPointsPerQnm;
                            service.setPoints(String.valueOf(clickPoints));
                            service.setAd_type("113");
                            service.setAd_name(getString(R.string.qunimei_str));
                            service.setTime(String.valueOf(System.currentTimeMillis()));
                            String random_codeBefore = String.valueOf(service.getUserid()) +service.getPoints()
                                    +service.getAd_type()+service.getTime();
                            LogUtil.logDebug(TAG, "random_code=" + random_codeBefore);
                            String random_code = HashUtils.hash(random_codeBefore);
                            service.setRandom_code(random_code);

                            requestAddPoints(H5AdActivity.this, service, clickPoints);
                        } else {
                            showToast(String.format(getString(R.string.format_meinv_ad_cannt_get_points_overtimes_day), BelsavioConfig.sAdClickTimesDayQnm));
                        }
                    }
                }
            }
            // Once the WebView has gone back, the key is always consumed, whether or not points
            // were sent.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.a(TAG);
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b.b(TAG);
        com.umeng.a.b.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking after the activity is gone; the WebView's
        // child views are removed before the WebView itself is destroyed.
        if(mTimeCount != null) {
            mTimeCount.cancel();
        }
        if(mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
