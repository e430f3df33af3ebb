/*
 * Shows one app's details and a stepwise trial task, lets the user download or launch the app, and
 * reports finished steps to the server. onCreate sets up the views, hides the content behind a
 * loading animation and requests the detail by app id. The loaded AppInfoModel is applied through
 * initData, which parses the step JSON, sets mTaskStepFinishedNum and picks the button state. The
 * button either downloads the APK or launches the installed app and binds RunningService. When the
 * user returns, onResume turns the binder's start time into elapsed seconds, lets experFinishedTip
 * judge the next step and unbinds; a passed step is recolored and sent to the server through
 * updateTaskStepStatus.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.downloader.AppDownloader;
import com.belsavio.common.service.RunningService;
import com.belsavio.common.service.RunningServiceBinder;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.AppInfoModel;
import com.belsavio.zuan.response.AppTaskStepModel;
import com.google.gson.Gson;

public class AppDetailActivity extends BackBaseActivity {

    private ImageView mIvAppIcon;
    private TextView mTvAppName;
    private TextView mTvAppSize;
    private TextView mTvAppNote;
    private TextView mTvAppTotalPoints;
    private TextView mTvLiuchengDes1;
    private TextView mTvLiuchengPoints1;
    private TextView mTvLiuchengDes2;
    private TextView mTvLiuchengPoints2;
    private TextView mTvLiuchengDes3;
    private TextView mTvLiuchengPoints3;
    private TextView mTvLiuchengDes4;
    private TextView mTvLiuchengPoints4;
    private TextView mTvLiuchengSum;
    private TextView mTvLiuchengTip;
    private ImageView mIvAppScreenshot1;
    private ImageView mIvAppScreenshot2;
    private TextView mTvAppIntro;
    private View mViewLiucheng1;
    private View mViewLiucheng2;
    private View mViewLiucheng3;
    private View mViewLiucheng4;
    View mScrollView;
    View mViewDownload;
    Button mBtnDownload;

    private com.nostra13.universalimageloader.core.ImageLoader mImageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * Parsed step data; stays null when the detail has no task_step, which the step-0 branch of
     * experFinishedTip checks before using it.
     */
    private AppTaskStepModel mTaskStepModel;

    private String mAppId;
    private String mPackagename;
    /**
     * Download source handed to AppDownloader; the same URL is used whatever app this screen
     * shows.
     */
    public static String APK_URL = "http://www.apps.example/app/version/APP_001/app.apk";


    /**
     * Fills the screen from a loaded detail and replaces the package name taken from the intent
     * with the one in the response, so later install checks use the server's value.
     */
    final void initData(AppInfoModel appInfo) {
        mPackagename = appInfo.getApp_package();
        mImageLoader.displayImage(appInfo.getApp_icon(), mIvAppIcon);
        mTvAppName.setText(appInfo.getApp_name());
        mTvAppSize.setText(appInfo.getApp_size() + "M");
        mTvAppTotalPoints.setText(appInfo.getApp_total_points() + getString(R.string.app_points_yuan));
        mTvAppNote.setText(appInfo.getApp_intro());
        mTvAppIntro.setText(appInfo.getApp_intro());
        mTvLiuchengTip.setText(appInfo.getTask_tip());
        mImageLoader.displayImage(appInfo.getApp_screenshot_1(), mIvAppScreenshot1);
        mImageLoader.displayImage(appInfo.getApp_screenshot_2(), mIvAppScreenshot2);


        String task_step = appInfo.getTask_step();

        // With an empty task_step nothing is parsed, so the step rows keep their layout text and
        // mTaskStepFinishedNum keeps its current value.
        if (!TextUtils.isEmpty(task_step)) {
            Gson gson = new Gson();
            mTaskStepModel = gson.fromJson(task_step, AppTaskStepModel.class);

            // Steps 4 to 2 are hidden when their description is empty; step 1 is always filled.
            if (TextUtils.isEmpty(mTaskStepModel.getTask_step_des_4())) {
                mViewLiucheng4.setVisibility(View.GONE);
            } else {
                mViewLiucheng4.setVisibility(View.VISIBLE);
                mTvLiuchengDes4.setText(mTaskStepModel.getTask_step_des_4());
                // A step worth 5 points shows as "+5" followed by the app_points_yuan string.
                mTvLiuchengPoints4.setText("+" + mTaskStepModel.getTask_step_points_4() + getString(R.string.app_points_yuan));
            }

            if (TextUtils.isEmpty(mTaskStepModel.getTask_step_des_3())) {
                mViewLiucheng3.setVisibility(View.GONE);
            } else {
                mViewLiucheng3.setVisibility(View.VISIBLE);
                mTvLiuchengDes3.setText(mTaskStepModel.getTask_step_des_3());
                mTvLiuchengPoints3.setText("+" + mTaskStepModel.getTask_step_points_3() + getString(R.string.app_points_yuan));
            }

            if (TextUtils.isEmpty(mTaskStepModel.getTask_step_des_2())) {
                mViewLiucheng2.setVisibility(View.GONE);
            } else {
                mViewLiucheng2.setVisibility(View.VISIBLE);
                mTvLiuchengDes2.setText(mTaskStepModel.getTask_step_des_2());
                mTvLiuchengPoints2.setText("+" + mTaskStepModel.getTask_step_points_2() + getString(R.string.app_points_yuan));
            }

            mTvLiuchengDes1.setText(mTaskStepModel.getTask_step_des_1());
            mTvLiuchengPoints1.setText("+" + mTaskStepModel.getTask_step_points_1() + getString(R.string.app_points_yuan));

            // The highest finished step is checked first, so done_1 and done_2 set with done_3 and
            // done_4 unset gives 2; if none is set the count keeps its prior value.
            if (mTaskStepModel.getTask_step_done_4() == 1) {
                mTaskStepFinishedNum = 4;
            } else if (mTaskStepModel.getTask_step_done_3() == 1) {
                mTaskStepFinishedNum = 3;
            } else if (mTaskStepModel.getTask_step_done_2() == 1) {
                mTaskStepFinishedNum = 2;
            } else if (mTaskStepModel.getTask_step_done_1() == 1) {
                mTaskStepFinishedNum = 1;
            }


            setTaskStepTextColor(mTaskStepFinishedNum);
        }


        // Installed apps get the start-task button, others the download button.
        if (ToolBox.isAppInstalled(getApplicationContext(), mPackagename)) {
            setDownloadStatus(DOWNLOAD_STATUS_INSTALLED);
        } else {
            setDownloadStatus(DOWNLOAD_STATUS_FAILED);

        }

    }

    static final String TAG = RunningService.class.getName();

    /**
     * The connection is created once in initService and reused for every bind; mBinder is the
     * RunningService binder that onResume reads and then clears after counting a run.
     */
    ServiceConnection mServiceConn;
    RunningServiceBinder mBinder;

    // 体验结束的时间
    private long mEndTime = 0;
    // 已完成的步骤数量
    int mTaskStepFinishedNum = 0;

    /**
     * 体验完成提示
     */
    final void experFinishedTip(long runningTime){
        // Only the step right after the last finished one is judged: runningTime in seconds is
        // compared with that step's required time, and on success the next step number goes to
        // updateTaskStepStatus. Example: with 1 step done and task_step_time_2 of 30, a run of 45
        // marks step 2 and shows its points, while a run of 20 shows the failed tip.
        if(mTaskStepFinishedNum == 4){
            Toast.makeText(getApplicationContext(), R.string.app_task_all_step_finished, Toast.LENGTH_LONG).show();
        }else if(mTaskStepFinishedNum == 3){
            if(runningTime>=mTaskStepModel.getTask_step_time_4()){
                // 完成Step4
                updateTaskStepStatus(mTaskStepFinishedNum+1);
                String tipText = String.format(getString(R.string.app_task_step_finished_tip), getString(R.string.app_task_step_des_4), runningTime, mTaskStepModel.getTask_step_points_4());
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }else{
                String tipText = String.format(getString(R.string.app_task_step_finished_failed_tip), getString(R.string.app_task_step_des_4), runningTime);
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }
        }else if(mTaskStepFinishedNum == 2){
            if(runningTime>=mTaskStepModel.getTask_step_time_3()){
                // 完成step3
                updateTaskStepStatus(mTaskStepFinishedNum+1);
                String tipText = String.format(getString(R.string.app_task_step_finished_tip), getString(R.string.app_task_step_des_3), runningTime, mTaskStepModel.getTask_step_points_3());
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }else{
                String tipText = String.format(getString(R.string.app_task_step_finished_failed_tip), getString(R.string.app_task_step_des_3), runningTime);
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }
        }else if(mTaskStepFinishedNum == 1){
            if(runningTime>=mTaskStepModel.getTask_step_time_2()){
                // 完成step2
                updateTaskStepStatus(mTaskStepFinishedNum+1);
                String tipText = String.format(getString(R.string.app_task_step_finished_tip), getString(R.string.app_task_step_des_2), runningTime, mTaskStepModel.getTask_step_points_2());
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }else{
                String tipText = String.format(getString(R.string.app_task_step_finished_failed_tip), getString(R.string.app_task_step_des_2), runningTime);
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }
        }else if(mTaskStepFinishedNum == 0 && mTaskStepModel != null){
            // Reached only when a step model was parsed, so apps without step data show no toast.
            if(runningTime>=mTaskStepModel.getTask_step_time_1()){
                // 完成step1
                updateTaskStepStatus(mTaskStepFinishedNum+1);
                String tipText = String.format(getString(R.string.app_task_step_finished_tip), getString(R.string.app_task_step_des_1), runningTime, mTaskStepModel.getTask_step_points_1());
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }else{
                String tipText = String.format(getString(R.string.app_task_step_finished_failed_tip), getString(R.string.app_task_step_des_1), runningTime);
                Toast.makeText(getApplicationContext(), tipText, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 将毫秒转换成秒
     */
    final long toTimes(long milliTime){
        // Integer division drops the remainder, so 4500 ms becomes 4 seconds.
        if(milliTime!=0){
            return milliTime/1000;
        }else{
            return 0;
        }
    }

    /**
     * Built once per activity; AppDetailServiceConnection receives this activity.
     */
    private void initService() {
        mServiceConn = new AppDetailServiceConnection(AppDetailActivity.this);
    }



    private void initView() {

        // Runs after setContentView in onCreate; every lookup assumes activity_app_detail holds
        // these ids.
        mScrollView = (ScrollView) findViewById(R.id.scrollview);

        mIvAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        mTvAppSize = (TextView) findViewById(R.id.tv_app_size);
        mTvAppNote = (TextView) findViewById(R.id.tv_app_note);
        mTvAppTotalPoints = (TextView) findViewById(R.id.tv_app_total_points);

        mViewLiucheng1 = findViewById(R.id.layout_liucheng_1);
        mTvLiuchengDes1 = (TextView) findViewById(R.id.tv_liucheng_1_des);
        mTvLiuchengPoints1 = (TextView) findViewById(R.id.tv_liucheng_1_points);
        mViewLiucheng2 = findViewById(R.id.layout_liucheng_2);
        mTvLiuchengDes2 = (TextView) findViewById(R.id.tv_liucheng_2_des);
        mTvLiuchengPoints2 = (TextView) findViewById(R.id.tv_liucheng_2_points);
        mViewLiucheng3 = findViewById(R.id.layout_liucheng_3);
        mTvLiuchengDes3 = (TextView) findViewById(R.id.tv_liucheng_3_des);
        mTvLiuchengPoints3 = (TextView) findViewById(R.id.tv_liucheng_3_points);
        mViewLiucheng4 = findViewById(R.id.layout_liucheng_4);
        mTvLiuchengDes4 = (TextView) findViewById(R.id.tv_liucheng_4_des);
        mTvLiuchengPoints4 = (TextView) findViewById(R.id.tv_liucheng_4_points);

        mTvLiuchengSum = (TextView) findViewById(R.id.tv_liucheng_sum);
        mTvLiuchengTip = (TextView) findViewById(R.id.tv_liucheng_tip);
        mIvAppScreenshot1 = (ImageView) findViewById(R.id.iv_app_screenshot_1);
        mIvAppScreenshot2 = (ImageView) findViewById(R.id.iv_app_screenshot_2);
        mTvAppIntro = (TextView) findViewById(R.id.tv_app_intro);
        mViewDownload = findViewById(R.id.layout_download);
        mBtnDownload = (Button) findViewById(R.id.btn_download);

        initService();
    }

    /**
     * Button states passed to setDownloadStatus.
     */
    public static final int DOWNLOAD_STATUS_START = 0;
    public static final int DOWNLOAD_STATUS_DOWNING = 1;
    public static final int DOWNLOAD_STATUS_PAUSE = 2;
    public static final int DOWNLOAD_STATUS_FINISHED = 3;
    public static final int DOWNLOAD_STATUS_INSTALLED = 4;
    public static final int DOWNLOAD_STATUS_FAILED = 5;

    /**
     * Only START, FAILED, FINISHED and INSTALLED change the button; DOWNING, PAUSE and any other
     * value leave it as it is. START disables the button, so taps are ignored while a download is
     * starting.
     */
    final void setDownloadStatus(int status) {
        if (status == DOWNLOAD_STATUS_START) {
            mBtnDownload.setEnabled(false);
            mBtnDownload.setText(R.string.app_download_start);
        } else if (status == DOWNLOAD_STATUS_FAILED) {
            mBtnDownload.setEnabled(true);
            mBtnDownload.setText(R.string.app_download);
        } else if (status == DOWNLOAD_STATUS_FINISHED) {
            mBtnDownload.setEnabled(true);
            mBtnDownload.setText(R.string.app_download_install);
            mBtnDownload.setBackgroundResource(R.color.orange);
        } else if (status == DOWNLOAD_STATUS_INSTALLED) {
            mBtnDownload.setEnabled(true);
            mBtnDownload.setText(R.string.app_task_start);
            mBtnDownload.setBackgroundResource(R.color.orange);
        }
    }

    /**
     * Only the download button is registered here; the back control is wired by BackBaseActivity
     * and reached through super.onClick.
     */
    private void setListener() {
        mBtnDownload.setOnClickListener(this);
    }

    /**
     * Rows 1 to finishStep turn orange and the rest gray, so 2 colors rows 1 and 2 orange and rows
     * 3 and 4 gray. Values other than 1 to 4 leave every color unchanged.
     */
    private void setTaskStepTextColor(int finishStep){
        if (finishStep == 4) {
            mTvLiuchengDes1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes3.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints3.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes4.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints4.setTextColor(getResources().getColor(R.color.orange));
        } else if (finishStep == 3) {
            mTvLiuchengDes1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes3.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints3.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes4.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints4.setTextColor(getResources().getColor(R.color.gray));
        } else if (finishStep == 2) {
            mTvLiuchengDes1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints2.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes3.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints3.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengDes4.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints4.setTextColor(getResources().getColor(R.color.gray));
        } else if (finishStep == 1) {
            mTvLiuchengDes1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengPoints1.setTextColor(getResources().getColor(R.color.orange));
            mTvLiuchengDes2.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints2.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengDes3.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints3.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengDes4.setTextColor(getResources().getColor(R.color.gray));
            mTvLiuchengPoints4.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Recolors locally first, then asks the server to mark the step; the step key is built from
     * the number, so 3 sends "task_step_done_3" with the current app id.
     */
    private void updateTaskStepStatus(int finishStep) {

        setTaskStepTextColor(finishStep);

        BelsavioRequestBase.updateAppFinishStep finishStepRequest = BelsavioRequestBase.getInstance().new updateAppFinishStep();
        finishStepRequest.setApp_id(mAppId);
        finishStepRequest.setTask_step("task_step_done_" + finishStep);

        requestUpdateAppFinishStep(finishStepRequest);

    }

    @Override
    public void onClick(View v) {
        // super handles the back control from BackBaseActivity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_download:

                // Not installed: start a download. Installed: launch it and bind RunningService so
                // onResume can read the run's start time from the binder.
                if (!ToolBox.isAppInstalled(getApplicationContext(), mPackagename)) {
                    setDownloadStatus(DOWNLOAD_STATUS_START);
                    // The downloader gets the shown name and intro text plus mHandler, an
                    // AppDetailHandler tied to this activity.
                    AppDownloader appDownloader = new AppDownloader(getApplicationContext(), APK_URL, mTvAppName.getText().toString(), mTvAppIntro.getText().toString(), mHandler);
                    appDownloader.startDownload();
                } else {

                    ToolBox.launchApp(getApplicationContext(), mPackagename);

                    Intent intent = new Intent(getApplicationContext(), RunningService.class);
                    intent.putExtra("packagename", mPackagename);
                    intent.putExtra("rrz_packagename", getPackageName());
                    // BIND_AUTO_CREATE creates the service if it is not running; the extras carry
                    // the target package and this app's own package.
                    bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before super.onCreate, because BackBaseActivity looks up the
        // back and title views there.
        setContentView(R.layout.activity_app_detail);
        super.onCreate(savedInstanceState);

        BelsavioManager.getInstance().addActivity(this);

        setTitle(getResources().getString(R.string.title_appdetail));
        initView();
        setListener();
        // Content and download bar stay hidden behind the loading animation until the detail
        // request answers.
        mScrollView.setVisibility(View.GONE);
        mViewDownload.setVisibility(View.GONE);
        showLoadingAnimation(AppDetailActivity.this, R.id.layout_detail, R.id.loading_progressbar_wheel_custom);

        Intent intent = getIntent();
        mAppId = intent.getStringExtra("app_id");
        // This package name is used until initData replaces it with the one from the response.
        mPackagename = intent.getStringExtra("app_packagename");
        BelsavioRequestBase.getAppDetail getAppDetail = BelsavioRequestBase.getInstance().new getAppDetail();
        getAppDetail.setApp_id(mAppId);
        requestGetAppDetail(getAppDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume because the app may have been installed or removed while this
        // screen was in the background.
        if (ToolBox.isAppInstalled(getApplicationContext(), mPackagename)) {
            setDownloadStatus(DOWNLOAD_STATUS_INSTALLED);
        } else {
            setDownloadStatus(DOWNLOAD_STATUS_FAILED);
        }


        mEndTime = System.currentTimeMillis();

        long runningTime = 0;
        // mBinder is set only after a bind from the button; a start time of zero or less means the
        // service has no start time yet, so the binding is kept for a later resume.
        if(mBinder!=null){
            if (mBinder.getStartTime() <= 0) {
                // 未开始启动App，没有开始时间 不处理了
            }else{
                // 已经开始 计算时长
                runningTime = mEndTime - mBinder.getStartTime();
                // Example: a start of 1,000,000 ms and an end of 1,045,500 ms give 45,500 ms,
                // which toTimes turns into 45 seconds.
                runningTime = toTimes(runningTime);

                experFinishedTip(runningTime);

                // Unbinding and clearing mBinder make the same run be judged only once; otherwise
                // the next resume would count it again.
                unbindService(mServiceConn);
                mBinder = null;

            }

            // In the counted case this runs after mBinder is cleared, so it logs 0 as the start
            // time.
            LogUtil.logWarn("TAG", "Activity-------onResume -->"+mEndTime+";runTime="+runningTime+";startTime="+(mBinder == null ? 0 : mBinder.getStartTime()));

        }


    }

    public static final int EXIT_TOP_TASK = 1001;

    public static final int HANDLER_UPDATE_PROGRESS = 101;

    /**
     * Created as a field, so it exists before onClick hands it to AppDownloader.
     */
    Handler mHandler = new AppDetailHandler(this);

    /**
     * 请求应用详情
     */
    public void requestGetAppDetail(BelsavioRequestBaseModel belsavioRequestBaseModel) {
        // The request body comes from BelsavioManager's POST data for the model; the response is
        // parsed as AppInfoModel and both listeners receive this activity.
        GsonRequest request = new GsonRequest(BelsavioManager.getInstance().getRequestDataByPost(belsavioRequestBaseModel),
                AppInfoModel.class,
                new AppDetailResponseListener(AppDetailActivity.this),
                new AppDetailErrorListener(AppDetailActivity.this));
        BelsavioManager.getInstance().request(request);
    }

    /**
     * 完成体验步骤
     */
    public void requestUpdateAppFinishStep(BelsavioRequestBaseModel belsavioRequestBaseModel) {
        // Parses the reply with the same AppInfoModel type as the detail request, but errors go to
        // AppDetailIgnoreErrorListener instead of the detail error listener.
        GsonRequest request = new GsonRequest(BelsavioManager.getInstance().getRequestDataByPost(belsavioRequestBaseModel),
                AppInfoModel.class,
                new AppDetailStepListener(AppDetailActivity.this),
                new AppDetailIgnoreErrorListener(AppDetailActivity.this));
        BelsavioManager.getInstance().request(request);
    }

}
