/*
 * Shared base for the app's screens. On create it sets a translucent, tinted status bar, and it
 * offers helpers for one reused toast, a loading dialog, a spinning loading image and a "goto
 * work" dialog; onDestroy dismisses both dialogs. Every request method follows one pattern:
 * BelsavioManager turns a request model into request data, a GsonRequest pairs that data with a
 * response class, a listener and an error listener built around this activity, and BelsavioManager
 * sends it. savePrefrenceUserInfo copies a user record into BelsavioConfig, and the two percent
 * getters read a stored level list back from it. logout acts only after requestUploadUserInfo has
 * stored a LoginActivity or WXEntryActivity context in mContext.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.LocationHelper;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.common.views.AlertDialogBuilder;
import com.belsavio.common.views.BaseDialog;
import com.belsavio.common.views.MessageDialog;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.belsavio.zuan.response.LevelListModel;
import com.belsavio.zuan.response.LevelModel;
import com.belsavio.zuan.response.OnlineParamsModel;
import com.belsavio.zuan.response.UserInfoModel;
import com.belsavio.zuan.response.WeChatModel;
import com.belsavio.zuan.response.WinPrizeInfoModel;
import com.belsavio.zuan.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

public class BaseActivity extends FragmentActivity implements
		android.content.DialogInterface.OnClickListener {

	static final String TAG = BaseActivity.class.getName();

	/** 微信开放平台接口地址（测试时指向本机） */
	public static String sWechatApiUrl = "https://api.weixin.qq.com";

	public LocationHelper mLocTool;
	
	/**
	 * Created by addQQFriend on its first call and reused by later calls.
	 */
	protected Tencent mTencent;

	/**
	 * Sides accepted by setTextViewDraw; any value other than LEFT, RIGHT or TOP puts the drawable
	 * at the bottom.
	 */
	public final int LEFT = 0;
	public final int RIGHT = 1;
	public final int TOP = 2;
	public final int BOTTOM = 3;
	
	public static final int HANDLER_UPDATE = 1;
	public static final int HANDLER_ERROR = 2;
	public static final int HANDLER_REFRESH = 3;
	public static final int HANDLER_DATA_NULL = 4;
	public static final int HANDLER_FREE_LEFT_TIMES = 4;
	public static final int HANDLER_FREE_LEFT_TIMES_ERROR = 5;
	public static final int HANDLER_LUCKY_STOP = 6;

	/**
	 * Built on the first showLoading call and kept, so it keeps the message from that first call.
	 */
	private MessageDialog mLoadingDialog;

	/**
	 * One Toast serves every message; showToast updates this instance instead of making a new one.
	 */
	private Toast mToast;
	
	/**
	 * Set only by requestUploadUserInfo; logout checks its type to decide which screen to forward
	 * to.
	 */
	Context mContext;
	/**
	 * Goto-work dialog, built once by showGotoWorkDialog and dismissed in onDestroy.
	 */
	private BaseDialog mDialog;

	/**
	 * Reads an entry from this app's manifest meta-data and returns it as text. It returns null
	 * when the entry is missing or when reading fails, because every exception is caught and
	 * printed.
	 */
	private static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo appInfo = null;
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object objectValue = appInfo.metaData.get(name);
			if (objectValue != null) {
				return objectValue.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a spinner that makes one full turn about the view's centre every 1500 ms at constant
	 * speed, which is 360 / 1.5 = 240 degrees per second. It repeats until cancelled, as
	 * cancelLoadingAnimation does.
	 */
	private Animation getRotateAnimation() {
		final RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		rotateAnimation.setDuration(1500);
		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(interpolator);

		rotateAnimation.setRepeatCount(Animation.INFINITE);
		return rotateAnimation;
	}

	/**
	 * Copies each field of a user record into BelsavioConfig; a null record leaves the stored
	 * values as they were. Points and money are turned into strings with String.valueOf before
	 * they are stored.
	 */
	final void savePrefrenceUserInfo(UserInfoModel userinfo) {
		if (null != userinfo) {
			// update local data
			LogUtil.logDebug(TAG, "-----userid=" + userinfo.getUserid()
					+ ";nickname:" + userinfo.getNickname() + ";headUrl="
					+ userinfo.getHead_url());
			BelsavioConfig.setUserID(userinfo.getUserid());
			BelsavioConfig.setUsername(userinfo.getNickname());
			BelsavioConfig.setUserType(userinfo.getType());
			BelsavioConfig.setOpenId(userinfo.getOpenid());
			BelsavioConfig.setUnionId(userinfo.getUnionid());
			BelsavioConfig.setUserHeadUrl(userinfo.getHead_url());
			BelsavioConfig.setUserQQ(userinfo.getQq());
			BelsavioConfig.setUserWeChat(userinfo.getWechat());
			BelsavioConfig.setUserPhone(userinfo.getPhone());
			BelsavioConfig.setUserAddress(userinfo.getAddress());
			BelsavioConfig.setUserRate(userinfo.getRate());
			BelsavioConfig
					.setCurrentPoints(String.valueOf(userinfo
							.getCurrent_points()));
			BelsavioConfig
					.setCurrentMoney(String.valueOf(userinfo.getCurrent_money()));
			BelsavioConfig
					.setTotalPoints(String.valueOf(userinfo.getTotal_points()));
			BelsavioConfig
					.setTotalMoney(String.valueOf(userinfo.getTotal_money()));

			BelsavioConfig.setShareTimes(userinfo.getShare_times());
			BelsavioConfig.setTodayPoints(userinfo.getToday_points());
			BelsavioConfig.setUserStar(userinfo.getStar());
			BelsavioConfig.setUserIsComment(userinfo.getIs_comment());
			BelsavioConfig.setAdClickMeinvTimes(userinfo.getClicked_num_per_day_mv());
			BelsavioConfig.setAdClickQunimeiTimes(userinfo.getClicked_num_per_day_qnm());
		}
	}

	/**
	 * Opens the QQ add-friend flow with the given open id, label and message. The context is cast
	 * to Activity, so any other kind of Context throws ClassCastException.
	 */
	protected void addQQFriend(Context context, String fopenid,
			String friendLabel, String addMessage) {
		// 添加好友
		Bundle params = new Bundle();
		params.putString("fopen_id", fopenid);
		params.putString("friend_label", friendLabel);
		params.putString("add_msg", addMessage);

		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}

		mTencent.makeFriend((Activity) (context), params);

	}

	/**
	 * Stops the spinner on the view with id view and hides the container root. Both ids must exist
	 * in the given Activity's layout, because findViewById returns null otherwise and the next
	 * call would throw.
	 */
	public void cancelLoadingAnimation(Context context, int root, int view) {
		View img = ((Activity) context).findViewById(view);
		if (img.getAnimation() != null) {
			img.getAnimation().cancel();
		}
		img.setAnimation(null);
		((Activity) context).findViewById(root).setVisibility(View.GONE);
	}

	
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	public void dismissLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Falls back to BelsavioConfig.CHANNEL_VALUE when UMENG_CHANNEL is absent or cannot be read.
	 */
	public String getChannelCode(Context context) {
		String channel = getMetaData(context, "UMENG_CHANNEL");
		if (channel == null) {
			channel = BelsavioConfig.CHANNEL_VALUE;
		}
		return channel;
	}
	
	/**
	 * Returns the first-level friend percentage for the user's star, read from the level list JSON
	 * stored in BelsavioConfig. It returns "25%" when nothing is stored or no entry matches.
	 * Example: with star 2 and an entry whose star is 2 and whose first percent is "30%", the loop
	 * returns "30%" at that entry.
	 */
	protected String getFristFriendPercent() {
		String percent = "25%";
		if (!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			Gson gson = new Gson();
			LevelListModel model = gson.fromJson(BelsavioConfig.getUserLevel(),
					LevelListModel.class);
			for (int i = 0; i < model.getLevel_info().size(); i++) {
				LevelModel submodel = model.getLevel_info().get(i);
				if (BelsavioConfig.getUserStar() == submodel.getStar()) {
					percent = submodel.getFirst_percent();
					return percent;
				}
			}

		}
		return percent;
	}

	/**
	 * Same lookup as getFristFriendPercent, but it returns the second percent and defaults to "5%"
	 * when nothing is stored or no star matches.
	 */
	protected String getSecondFriendPercent() {
		String percent = "5%";
		if (!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			Gson gson = new Gson();
			LevelListModel model = gson.fromJson(BelsavioConfig.getUserLevel(),
					LevelListModel.class);
			for (int i = 0; i < model.getLevel_info().size(); i++) {
				LevelModel submodel = model.getLevel_info().get(i);
				if (BelsavioConfig.getUserStar() == submodel.getStar()) {
					percent = submodel.getSecond_percent();
					return percent;
				}
			}

		}
		return percent;
	}
	
	/**
	 * Starts MainActivity from this activity, then finishes the given context, which must be an
	 * Activity.
	 */
	public void jumpMain(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		startActivity(intent);
		((Activity) context).finish();
	}
	

	/**
	 * Forwards to the logout of the screen stored in mContext; if mContext is null or of any other
	 * type, nothing happens.
	 */
	public void logout() {
		if (mContext instanceof LoginActivity) {
			((LoginActivity) mContext).logout();
		} else if (mContext instanceof WXEntryActivity) {
			((WXEntryActivity) mContext).logout();
		}

	}

	@Override
	public void onBackPressed() {
		// Hides a toast that is still showing, so it does not linger after this screen is left.
		cancelToast();
		super.onBackPressed();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions skip this step.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		// Colours the status bar area with the app's orange theme colour.
		StatusBarTintManager tintManager = new StatusBarTintManager(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);
		tintManager.setStatusBarResource(R.color.rainbow_main_theme_orange);
	}

	@Override
	protected void onDestroy() {
		// Closes the dialogs owned by this activity so none is left showing once the activity is
		// destroyed.
		super.onDestroy();
		dismissLoading();
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Sends a POST built from addModel and parses the reply as a UserInfoModel. The reply goes to
	 * UserInfoPointsListener together with the points, and failures go to ToastErrorListener.
	 */
	protected void requestAddPoints(Context context,
			BelsavioRequestBaseModel addModel, int points) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(addModel), UserInfoModel.class,
				new UserInfoPointsListener(this, context, points),
				new ToastErrorListener(this, context));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Unlike the other requests, this one is a GET sent to the /sns/auth path under sWechatApiUrl,
	 * and its reply is parsed as a WeChatModel.
	 */
	public void requestGetAuthIsValid(BelsavioRequestBaseModel model) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByGet(model,
						sWechatApiUrl + "/sns/auth"), WeChatModel.class,
				new BaseWeChatLoginListener(this), new ToastOnlyErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Both the response listener and the error listener get the caller's handler.
	 */
	public void requestGetFreeDrawLeftTimes(BelsavioRequestBaseModel addModel,
			Handler handler) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(addModel), WinPrizeInfoModel.class,
				new WinPrizeCheckResponseListener(this, handler),
				new CheckErrorListener(this, handler));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * The reply is parsed as OnlineParamsModel, and both listeners are built with the handler
	 * passed in.
	 */
	public void requestGetOnlineParams(BelsavioRequestBaseModel addModel,
			Handler handler) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(addModel), OnlineParamsModel.class,
				new OnlineParamsListener(this, handler),
				new HandlerErrorListener(this, handler));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Same shape and response class as requestGetFreeDrawLeftTimes, but it uses a different pair
	 * of listeners.
	 */
	public void requestGetWinPrize(BelsavioRequestBaseModel addModel,
			Handler handler) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(addModel), WinPrizeInfoModel.class,
				new WinPrizeResponseListener(this, handler),
				new HandlerVolleyErrorListener(this, handler));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Like requestAddPoints, except the handler and the points go to the listeners.
	 */
	protected void requestSpentPoints(Context context,
			BelsavioRequestBaseModel requestModel, Handler handler, int points) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(requestModel), UserInfoModel.class,
				new UserInfoHandlerListener(this, handler, points),
				new HandlerErrorResponseListener(this, handler));
		BelsavioManager.getInstance().request(request);
	}

	public void requestUpdateShareTimes(BelsavioRequestBaseModel model) {
		GsonRequest<UserInfoModel> request = new GsonRequest<UserInfoModel>(
				BelsavioManager.getInstance().getRequestDataByPost(model),
				UserInfoModel.class, new ShareTimesResponseListener(this),
				new ToastMessageErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * The reply is parsed as the plain BelsavioResponseBase.
	 */
	public void requestUploadStat(BelsavioRequestBaseModel requestModel) {
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(requestModel), BelsavioResponseBase.class,
				new BaseResponseListener(this), new BaseErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Stores context in mContext before sending, which is what later lets logout reach a
	 * LoginActivity or WXEntryActivity.
	 */
	public void requestUploadUserInfo(Context context,
			BelsavioRequestBaseModel uploadModel) {
		mContext = context;
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByPost(uploadModel), UserInfoModel.class,
				new UserInfoSaveListener(this, context),
				new LogoutErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * Puts one drawable on the chosen side of the text at its intrinsic size and clears the other
	 * three sides. Example: type TOP (2) fills the second slot, while any value other than 0, 1 or
	 * 2, such as 3 or 7, lands at the bottom.
	 */
	protected void setTextViewDraw(TextView textView, Drawable d, int type) {
		if (type == LEFT) {
			textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
		} else if (RIGHT == type) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
		} else if (TOP == type) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, d);
		}
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes, then writes them back with
	 * setAttributes so the change is applied. onCreate calls this only on API 19 and above.
	 */
	@TargetApi(19)
	public void setTranslucentStatus(boolean on) {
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

	/**
	 * The dialog is built once. The context given on the first call is the one the positive button
	 * keeps, and later contexts are ignored. Calling this while the dialog is showing does
	 * nothing.
	 */
	public void showGotoWorkDialog(Context context) {
		if (mDialog == null) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this, true,
					true, true);
			builder.setTitle(R.string.goto_work);
			builder.setPositiveButton(R.string.btn_sure,
					new TaskChannelDialogListener(this,context));
			builder.setNegativeButton(R.string.btn_cancel,
					new GotoWorkCancelListener(this));
			mDialog = builder.create();
		}
		if(!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * Builds the loading dialog once and shows it if it is hidden. msg and context are used only
	 * on the first call, so later messages are ignored. Touch and back cannot cancel the dialog,
	 * so dismissLoading or onDestroy must close it.
	 */
	public void showLoading(Context context, String msg) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new MessageDialog(context, msg);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setCancelable(false);
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * Starts the spinner on view and shows root. Undo this with cancelLoadingAnimation using the
	 * same ids; the context must be an Activity.
	 */
	public void showLoadingAnimation(Context context, int root, int view) {
		View img = ((Activity) context).findViewById(view);
		img.startAnimation(getRotateAnimation());
		((Activity) context).findViewById(root).setVisibility(View.VISIBLE);
	}

	/**
	 * The first call creates the Toast. Later calls change its text and duration and show it
	 * again.
	 */
	public void showToast(String msg) {
		if(mToast==null) {
			mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	

}
