/*
 * Base fragment that bundles network requests, dialogs, a download progress notification, storage
 * of the user's profile and account logout for the fragments that extend it. Each request method
 * wraps a request model in a typed GsonRequest and queues it through the BelsavioManager
 * singleton. Results come back through listener objects built from this fragment and, in most
 * cases, the caller's Handler. initNotification creates the manager and builder that
 * downloadFailed and install later read; both null-check them, so they also run if it was never
 * called. The two dialogs are built on first use and reused, and profile state goes into
 * BelsavioConfig, which savePrefrenceUserInfo fills and logout clears.
 */
package com.belsavio.zuan.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.belsavio.common.downloader.DownloadInfo;
import com.belsavio.common.downloader.DownloadListener;
import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.views.AlertDialogBuilder;
import com.belsavio.common.views.BaseDialog;
import com.belsavio.zuan.BelsavioApplication;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.AdListModel;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.belsavio.zuan.response.IncomeRecordsListModel;
import com.belsavio.zuan.response.LastExchangeRecordsModel;
import com.belsavio.zuan.response.LevelListModel;
import com.belsavio.zuan.response.LevelModel;
import com.belsavio.zuan.response.RankRecordModel;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.response.VersionInfoModel;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.io.File;

/**
 * 所有会用到Fragment的地方，都需要继承
 */
public class BelsavioBaseFragment extends Fragment {
    final static String TAG = TaskFragment.class.getName();
    
    /**
     * Created on demand by addQQFriend when still null, then reused for later calls.
     */
    protected Tencent mTencent;   // QQ 对象
    
    /**
     * Handler message codes; the income record fragments redeclare 1 to 3 with the same values,
     * hiding these.
     */
    public static final int HANDLER_UPDATE = 1; // 更新
    public static final int HANDLER_ERROR = 2;  // 错误
    public static final int HANDLER_REFRESH = 3;  // 刷新
    public static final int HANDLER_DATA_NULL = 4;//数据空
    public static final int HANDLER_VERSION_INFO = 6;//版本信息
    public static final int HANDLER_VERSION_INFO_FAIL = 7;//版本信息获取失败
    
    public static final int HANDLER_UPDATE_ADINFO = 9;//广告数据更新
    public static final int HANDLER_UPDATE_ADINFO_ERROR = 10;//广告数据更新失败
    public static final int HANDLER_UPDATE_LAST_EXCHANGE = 11;//兑换记录数据更新
    public static final int HANDLER_UPDATE_LAST_EXCHANGE_ERROR = 12;//兑换记录更新失败
    
    /**
     * Built at construction with a reference to this fragment, so it exists before any view or
     * notification is set up.
     */
    DownloadListener mDownloadListener = new FragmentDownloadListener(this);
    /**
     * Shared id: initNotification posts under it and downloadFailed cancels the same one, so both
     * must keep using this field.
     */
    int mNotificationId = 1000;
    /**
     * Both stay null until initNotification runs; downloadFailed and install check for that.
     */
    NotificationManager mManager = null;
    NotificationCompat.Builder mBuilder;
    
    /**
     * 弹出框
     */
    private BaseDialog mDialog;
    /**
     * 升级弹出框
     */
    private BaseDialog mUpdateDialog;
    
    /**
     * Does nothing here; overridable hook with no arguments.
     */
    public void refresh() {
    }
    
    /**
     * 以匀速插值器开启动画
     * @param anim
     * @param view
     */
    public void refresh(Animation anim, View view) {
        // Mutates the passed animation so it runs at a constant rate, then delegates to startAnim.
        anim.setInterpolator(new LinearInterpolator());
        startAnim(anim, view);
    }
    
    /**
     * 开启动画
     * @param anim
     * @param view
     */
    public void startAnim(Animation anim, View view) {
        // A null animation skips the call; when it is non-null the view must be non-null too.
        if(anim != null ) {
            view.startAnimation(anim);
        }
    }
    
    /**
     * 停止动画
     * @param anim
     * @param view
     */
    public void stopAnim(Animation anim, View view) {
        // clearAnimation removes whatever animation the view has, not only anim; anim is used only
        // as a null guard.
        if(anim != null ) {
            view.clearAnimation();
        }
    }
    
    /**
     * Needs an attached activity, because getActivity() supplies both the system service and the
     * builder context.
     */
    final void initNotification() {
        mManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
        mBuilder =new NotificationCompat.Builder(getActivity());
        mBuilder.setSmallIcon(com.belsavio.zuan.R.drawable.zuan_notify_download);
        mBuilder.setContentTitle(getString(com.belsavio.zuan.R.string.updating_check));
        // Determinate bar with max 100 at 0; progress must be updated on mBuilder and re-posted
        // under mNotificationId.
        mBuilder.setProgress(100, 0, false);
        Notification notification = mBuilder.build();
        // OR-ing keeps any defaults already set and adds sound, vibration and lights.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // FLAG_NO_CLEAR keeps clear-all from removing it, so it goes away only through an explicit
        // cancel such as the one in downloadFailed.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        mManager.notify(mNotificationId, notification);
    }
    
    
    /**
     * A null user changes nothing; otherwise every profile field overwrites its BelsavioConfig
     * value, including null or zero ones.
     */
    final void savePrefrenceUserInfo(UserInfoModel user) {
        if(user != null) {
            LogUtil.logDebug( TAG , "userid=" + user.getUserid() + ";nickname:" + user.getNickname() + ";headUrl=" + user.getHead_url() );
            
            BelsavioConfig.setUserID(user.getUserid());
            BelsavioConfig.setUsername(user.getNickname());
            BelsavioConfig.setUserType(user.getType());
            BelsavioConfig.setOpenId(user.getOpenid());
            BelsavioConfig.setUnionId(user.getUnionid());
            BelsavioConfig.setUserHeadUrl(user.getHead_url());
            BelsavioConfig.setUserQQ(user.getQq());
            BelsavioConfig.setUserWeChat(user.getWechat());
            BelsavioConfig.setUserPhone(user.getPhone());
            BelsavioConfig.setUserAddress(user.getAddress());
            BelsavioConfig.setUserRate(user.getRate());
            // Appending "" turns the numeric points and money into strings, the form these setters
            // take here.
            BelsavioConfig.setCurrentPoints(user.getCurrent_points() + "");
            BelsavioConfig.setCurrentMoney(user.getCurrent_money() + "");
            BelsavioConfig.setTotalPoints(user.getTotal_points() + "");
            BelsavioConfig.setTotalMoney(user.getTotal_money() + "");
            BelsavioConfig.setShareTimes(user.getShare_times());
            BelsavioConfig.setTodayPoints(user.getToday_points());
            BelsavioConfig.setUserStar(user.getStar());
            BelsavioConfig.setUserIsComment(user.getIs_comment());
            // A proxy id of 0 means no proxy, and the invite code and proxy name already stored
            // are kept as they are.
            if(user.getProxyUserId() != 0) {
                BelsavioConfig.setVerifyInviteCode(InviteCodeUtils.fromUserId(user.getProxyUserId()));
                BelsavioConfig.setProxyUserName(user.getProxyUserName());
            }
        }
    }
    
    /**
     * Listener removal comes before task removal for the failed item; the progress notification is
     * then cancelled by its shared id.
     */
    final void downloadFailed(DownloadInfo item) {
        if(BelsavioApplication.sDownloadMgr != null) {
            BelsavioApplication.sDownloadMgr.removeTaskListener(item);
            BelsavioApplication.sDownloadMgr.removeTask(item);
        }
        if(mBuilder != null){
            mBuilder.setAutoCancel(true);
        }
        if(mManager!= null){
            mManager.cancel(mNotificationId);
        }
    }
    
    // 添加 QQ 好友
    protected void addQQFriend(Context context, String formOpenId, String friendLabel, String addMessage) {
        // Keys are the parameter names that Tencent.makeFriend reads from the bundle.
        Bundle params = new Bundle();
        params.putString("fopen_id", formOpenId);
        params.putString("friend_label", friendLabel);
        params.putString("add_msg", addMessage);
        if(mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        mTencent.makeFriend((Activity) context, params);
    }
    
    /**
     * Each request method pairs a response model with a listener pair that gets this fragment and
     * the handler, then queues the request through BelsavioManager.
     */
    public void requestGetAdInfo(BelsavioRequestBaseModel baseModel, Handler handler) {
        GsonRequest request = new GsonRequest<AdListModel>(BelsavioManager.getInstance().getRequestDataByPost(baseModel), AdListModel.class,
                new AdListResponseListener(this, handler), new AdListErrorListener(this, handler));
        BelsavioManager.getInstance().request(request);
    }
    
    /**
     * The URL is the prefix, then the channel id, then "/version": for a channel id of 12 it is
     * the prefix followed by "12/version".
     */
    public void requestChannelVersionInfo(Handler handler) {
        GsonRequest request = new GsonRequest<VersionInfoModel>(
                BelsavioManager.getInstance().getRequestDataByGet(null, BelsavioConfig.GET_VERSION_INFO_PRE + BelsavioConfig.getChannelID() + "/version"),
                VersionInfoModel.class, new VersionInfoListener(this, handler), new VersionInfoErrorListener(
                        this, handler)); 
        BelsavioManager.getInstance().request(request);
    }
    
    public void requestGetLastExchangeRecord(BelsavioRequestBaseModel baseModel, Handler handler) {
        GsonRequest request = new GsonRequest<LastExchangeRecordsModel>(BelsavioManager.getInstance()
                .getRequestDataByPost(baseModel), LastExchangeRecordsModel.class,
                new LastExchangeResponseListener(this, handler), new LastExchangeErrorListener(this, handler));
        BelsavioManager.getInstance().request(request);
    }
    
    public void requestIncomeRecord(BelsavioRequestBaseModel baseModel, Handler handler) {
        GsonRequest request = new GsonRequest<IncomeRecordsListModel>(BelsavioManager.getInstance()
                .getRequestDataByPost(baseModel), IncomeRecordsListModel.class,
                new IncomeRecordsListener(this, handler), new IncomeRecordsErrorListener(this, handler));
        BelsavioManager.getInstance().request(request);
        
    }
    
    public void requestData(BelsavioRequestBaseModel baseModel, Handler handler) {
        GsonRequest request = new GsonRequest<RankRecordModel>(BelsavioManager.getInstance()
                .getRequestDataByPost(baseModel), RankRecordModel.class, new RankResponseListener(this,
                handler), new RankErrorListener(this, handler));
        BelsavioManager.getInstance().request(request);
    }
    
    /**
     * Failures go to ShowErrorOnFailListener, not to a model-specific error listener.
     */
    public void requestGetUserInfo(BelsavioRequestBaseModel baseModel, Handler handler) {
        GsonRequest request = new GsonRequest<UserInfoModel>(BelsavioManager.getInstance().getRequestDataByPost(baseModel),
                UserInfoModel.class, new UserInfoListener(this, handler), new ShowErrorOnFailListener(
                        this, handler));
        BelsavioManager.getInstance().request(request);
    }
    
    /**
     * Takes no Handler; both listeners get only this fragment, so the caller has no result to wait
     * for.
     */
    public void requestUploadStat(BelsavioRequestBaseModel baseModel) {
        GsonRequest request = new GsonRequest<BelsavioResponseBase>(BelsavioManager.getInstance()
                .getRequestDataByPost(baseModel), BelsavioResponseBase.class, new BelsavioBaseResponseListener(
                this), new BelsavioBaseErrorListener(this));
        BelsavioManager.getInstance().request(request);
    }
    
    /**
     * 获取二级好友提成
     * @return
     */
    protected String getSecondFriendPercent() {
        // Parses the stored level JSON on each call; the first level whose star equals the user's
        // star wins. Example: levels with stars 1, 2, 3 and a user star of 2 return the second
        // entry's second_percent.
        if(!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
            Gson gson = new Gson();
            LevelListModel levelListModel = gson.fromJson(BelsavioConfig.getUserLevel(), LevelListModel.class);
            for (int i = 0; i < levelListModel.getLevel_info().size(); i++) {
                LevelModel levelModel = levelListModel.getLevel_info().get(i);
                if(BelsavioConfig.getUserStar() == levelModel.getStar()) {
                    return levelModel.getSecond_percent();
                }
            }
            // Empty stored JSON or no matching star both give "5%".
            return "5%";
        }else{
            return "5%";
        }
    }
    
    /**
     * 获取一级好友提成
     * @return
     */
    protected String getFristFriendPercent() {
        // Same lookup as getSecondFriendPercent, reading first_percent instead.
        if(!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
            Gson gson = new Gson();
            LevelListModel levelListModel = gson.fromJson(BelsavioConfig.getUserLevel(), LevelListModel.class);
            for (int i = 0; i < levelListModel.getLevel_info().size(); i++) {
                LevelModel levelModel = levelListModel.getLevel_info().get(i);
                if(BelsavioConfig.getUserStar() == levelModel.getStar()) {
                    return levelModel.getFirst_percent();
                }
            }
            // Empty stored JSON or no matching star both give "25%".
            return "25%";
        }else{
            return "25%";
        }
    }
    
    /**
     * 安装apk
     * @param context
     * @param filePath
     * @return
     */
    public boolean install(Context context, String filePath) {
        // Stays false unless the file check passes and the installer activity has been started.
        boolean result = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // Needs an existing, non-empty regular file; otherwise nothing is launched and false is
        // returned.
        if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
            intent.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only when initNotification has run, the same intent becomes the notification's tap
            // action; FLAG_UPDATE_CURRENT updates an earlier PendingIntent for this request code
            // instead of leaving its old extras.
            if(mBuilder != null){
                PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
            }
            context.startActivity(intent);
            result = true;
        }
        return result;
    }

    /**
     * 提示dialog
     * @param context 环境
     * @param title 标题描述
     * @param meg 内容描述
     * @param neText 取消描述
     * @param poText 确定描述
     */   
    public void showDialog(Context context, String title, String meg, String neText, String poText) {
        // 展示提示信息
        if(mDialog == null) {
            // mDialog is built once. While it exists, later calls reshow it and ignore their
            // arguments. The update dialog is kept apart in mUpdateDialog.
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true, true, true);
            builder.setTitle(title);
            builder.setMessage(meg);
            // The neText label goes on the positive button, which dismisses; the poText label goes
            // on the negative button, whose listener gets the context.
            builder.setPositiveButton(neText, new DismissDialogClickListener(this));
            builder.setNegativeButton(poText, new InviteFriendsDialogClickListener(this, context));               
            mDialog = builder.create();
            // Set once, when the dialog is first built, not on each later show.
            BelsavioConfig.setShowTipDialog(true);
        }
        // The isShowing guard keeps repeated calls from showing the same dialog twice.
        if(!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    
    /**
     * 显示升级弹出框
     * @param context
     * @param msg
     */
    public void showUpdateVersionDialog(Context context, String msg, String downloadUrl) {
        // 展示更新信息
        if(mUpdateDialog == null) {
            // The update mode, msg and downloadUrl are captured only when the dialog is first
            // built; later calls reuse it with the first call's values.
            String updateMode = BelsavioConfig.getUpdateMode();
            LogUtil.logWarn(TAG, "showUpdateVersionDialog----updateMode---" + updateMode);
            AlertDialogBuilder builder = new AlertDialogBuilder(context, true, true, false);
            builder.setTitle(com.belsavio.zuan.R.string.app_version_info);
            builder.setMessage(msg);
            builder.setPositiveButton(com.belsavio.zuan.R.string.update_btn, new UpdateDialogClickListener(
                    this, updateMode, context));
            builder.setNegativeButton(com.belsavio.zuan.R.string.download_browser_btn, new DownloadDialogClickListener(this,
                            downloadUrl));
            mUpdateDialog = builder.create();
        }
        if(!mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }
    
    /** 注销操作 */
    public void logout() {
        //清除当前用户信息
        int launchCount = BelsavioConfig.getLaunchCount();
        // clear() wipes every stored preference, so the launch count is read first and written
        // back to survive logout.
        BelsavioConfig.GPreFManager.clear();
        BelsavioConfig.setLaunchCount(launchCount);
        
        // Each SDK logout runs only if that SDK object has been set.
        if (BelsavioConfig.TENCENT_QQ != null) {
            BelsavioConfig.TENCENT_QQ.logout(getActivity());  //注销 QQ 信息
        } 
        if (BelsavioConfig.WECHATAPI != null) {
            BelsavioConfig.WECHATAPI.unregisterApp();    //注销  微信信息
        }
    }
    
}
