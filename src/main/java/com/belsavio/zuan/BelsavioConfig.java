/*
 * Global settings: fixed URLs and prize tables, static values that live only for the process, and
 * user data that every accessor reads or writes as strings in one SyncedPreferences store. The
 * static block fixes HOST from a stored prefix when the class loads. prefs() builds the store
 * lazily from BelsavioApplication.CONTEXT, and get, getInt and put give every accessor the same
 * defaults. Values held in the static fields and in setAdList are lost on restart; everything
 * routed through put survives it.
 */
package com.belsavio.zuan;

import android.content.Context;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.response.AdListModel;
import com.dalvetec.prefs.SyncedPreferences;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

/**
 * 全局配置：常量、运行期参数，以及保存在 GPreFManager 中的用户数据
 */
public class BelsavioConfig {
	public static final String HOST_PRE = "http://zuan.example.com";
	/**
	 * Set by setHostUrl from the host prefix, always ending with /api.
	 */
	public static String HOST;
	public static String GET_VERSION_INFO_PRE;
	/** 0 GET, 1 POST */
	public static int METHOD = 1;
	public static final String CHANNEL_VALUE = "official";
	/**
	 * These are built from HOST_PRE when compiled, so they ignore a stored host prefix.
	 */
	public static final String SHARE_URL = HOST_PRE + "/share";
	public static final String OUPENG_URL_MEINV = HOST_PRE + "/h5/meinv/list";
	public static final String OUPENG_URL_QUNIMEI = HOST_PRE + "/h5/qunimei/list";
	public static final String OUPENG_URL_MEINV_LIST_FLAG = "/meinv/list";
	public static final String OUPENG_URL_MEINV_DETAIL_FLAG = "/meinv/detail";
	public static final String OUPENG_URL_MEINV_AD_FLAG = "/meinv/detail/ad";
	public static final String OUPENG_URL_QUNIMEI_DETAIL_FLAG = "/qunimei/detail";

	/**
	 * Three parallel arrays of eight entries, where index i of text, points and image describes
	 * the same prize; for example, index 2 is 10 points with draw_lucky_3. Keep their lengths
	 * equal.
	 */
	public static final String[] DRAW_LUCKY_TEXT = { "谢谢参与", "5积分", "10积分", "20积分", "50积分", "100积分", "200积分", "500积分" };
	public static final String[] DRAW_LUCKY_POINTS = { "0", "5", "10", "20", "50", "100", "200", "500" };
	public static final int[] DRAW_LUCKY_IMG = { R.drawable.draw_lucky_1, R.drawable.draw_lucky_2, R.drawable.draw_lucky_3,
			R.drawable.draw_lucky_4, R.drawable.draw_lucky_5, R.drawable.draw_lucky_6, R.drawable.draw_lucky_7, R.drawable.draw_lucky_8 };

	public static Tencent TENCENT_QQ;
	public static IWXAPI WECHATAPI;
	/** false 微信授权登录, true 仅绑定微信提现 */
	public static boolean sWechatBindOnly = false;
	/** 0 分享, 1 邀请 */
	public static int sFlagShareOrInvite = 0;

	/**
	 * Ad limits held only in memory; all start at 0.
	 */
	public static int sAdClickTimesDayMv, sAdClickTimesDayQnm;
	public static int sAdClickPointsPerMv, sAdClickPointsPerQnm;
	public static int sAdViewTimeMv, sAdViewTimeQnm;
	public static int sAdClickTimeIntervalMv, sAdClickTimeIntervalQnm;
	public static int sAdViewInvlidNumMv, sAdViewInvlidNumQnm;
	public static int sIsGuideAdMv, sIsGuideAdQnm;

	/**
	 * Kept in memory only, so it is null after a restart until setAdList runs again.
	 */
	private static AdListModel sAdList;

	/**
	 * Public, but code that reads it directly skips the context check in prefs(); the static block
	 * has already set it once the class has loaded.
	 */
	public static SyncedPreferences GPreFManager;
	private static Context sPrefsContext;

	static {
		// This runs prefs() when the class loads, so the store is built with whatever
		// BelsavioApplication.CONTEXT holds when the class is first touched.
		String pre = getHostPre();
		// With no stored prefix, HOST_PRE is used.
		setHostUrl(StringUtils.isEmpty(pre) ? HOST_PRE : pre);
	}

	/** 用户数据存储，应用 Context 变化时重建 */
	private static SyncedPreferences prefs() {
		// The check compares references, so any different Context object rebuilds the store and
		// the previous one is dropped.
		if (GPreFManager == null || sPrefsContext != BelsavioApplication.CONTEXT) {
			sPrefsContext = BelsavioApplication.CONTEXT;
			GPreFManager = new SyncedPreferences(sPrefsContext, "rrz", "belsavio_config", false, false);
		}
		return GPreFManager;
	}

	private static String get(String key, String def) {
		String v = prefs().getString(key);
		// Stored empty strings count as unset, so a value saved as null or empty reads back as
		// def.
		return StringUtils.isEmpty(v) ? def : v;
	}

	private static int getInt(String key) {
		try {
			// Unset keys parse "0", and a non-numeric stored value also gives 0 instead of
			// failing.
			return Integer.parseInt(get(key, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void put(String key, Object value) {
		// Every type is stored as text through String.valueOf: setUserID(42) stores "42" and true
		// stores "true", while null becomes the empty string.
		prefs().putString(key, value == null ? "" : String.valueOf(value));
	}

	/**
	 * Only HOST and GET_VERSION_INFO_PRE follow the prefix; for example, prefix P gives P/api and
	 * P/channel/.
	 */
	public static void setHostUrl(String pre) {
		HOST = pre + "/api";
		GET_VERSION_INFO_PRE = pre + "/channel/";
	}

	public static String getHostPre() { return get("HostPre", ""); }
	/**
	 * Only stores the prefix; HOST changes at the next class load or when setHostUrl is called.
	 */
	public static void setHostPre(String v) { put("HostPre", v); }

	public static AdListModel getAdList() { return sAdList; }
	public static void setAdList(AdListModel v) { sAdList = v; }

	/**
	 * 0 when no user id has been stored.
	 */
	public static int getUserID() { return getInt("UserID"); }
	public static void setUserID(int v) { put("UserID", v); }
	public static String getUsername() { return get("Username", ""); }
	public static void setUsername(String v) { put("Username", v); }
	public static String getUserHeadUrl() { return get("UserHeadUrl", ""); }
	public static void setUserHeadUrl(String v) { put("UserHeadUrl", v); }
	public static String getOpenId() { return get("OpenId", ""); }
	public static void setOpenId(String v) { put("OpenId", v); }
	public static void setUnionId(String v) { put("UnionId", v); }
	public static String getUserQQ() { return get("UserQQ", ""); }
	public static void setUserQQ(String v) { put("UserQQ", v); }
	public static String getUserWeChat() { return get("UserWeChat", ""); }
	public static void setUserWeChat(String v) { put("UserWeChat", v); }
	public static String getUserPhone() { return get("UserPhone", ""); }
	public static void setUserPhone(String v) { put("UserPhone", v); }
	public static String getUserAddress() { return get("UserAddress", ""); }
	public static void setUserAddress(String v) { put("UserAddress", v); }
	public static int getUserType() { return getInt("UserType"); }
	public static void setUserType(int v) { put("UserType", v); }
	public static void setUserRate(int v) { put("UserRate", v); }
	public static int getUserStar() { return getInt("UserStar"); }
	public static void setUserStar(int v) { put("UserStar", v); }
	public static int getUserIsComment() { return getInt("UserIsComment"); }
	public static void setUserIsComment(int v) { put("UserIsComment", v); }
	public static int getShareTimes() { return getInt("ShareTimes"); }
	public static void setShareTimes(int v) { put("ShareTimes", v); }
	public static int getTodayPoints() { return getInt("TodayPoints"); }
	public static void setTodayPoints(int v) { put("TodayPoints", v); }

	/**
	 * Points and money are kept as strings and default to "0", leaving formatting to callers.
	 */
	public static String getCurrentPoints() { return get("CurrentPoints", "0"); }
	public static void setCurrentPoints(String v) { put("CurrentPoints", v); }
	public static String getTotalPoints() { return get("TotalPoints", "0"); }
	public static void setTotalPoints(String v) { put("TotalPoints", v); }
	public static String getCurrentMoney() { return get("CurrentMoney", "0"); }
	public static void setCurrentMoney(String v) { put("CurrentMoney", v); }
	public static void setTotalMoney(String v) { put("TotalMoney", v); }

	/**
	 * Per-type ad click counters; both read 0 when unset.
	 */
	public static int getAdClickMeinvTimes() { return getInt("AdClickMeinvTimes"); }
	public static void setAdClickMeinvTimes(int v) { put("AdClickMeinvTimes", v); }
	public static int getAdClickQunimeiTimes() { return getInt("AdClickQunimeiTimes"); }
	public static void setAdClickQunimeiTimes(int v) { put("AdClickQunimeiTimes", v); }

	public static String getVerifyInviteCode() { return get("VerifyInviteCode", ""); }
	public static void setVerifyInviteCode(String v) { put("VerifyInviteCode", v); }
	public static String getProxyUserName() { return get("ProxyUserName", ""); }
	public static void setProxyUserName(String v) { put("ProxyUserName", v); }
	public static String getUserAlipay() { return get("UserAlipay", ""); }
	public static void setUserAlipay(String v) { put("UserAlipay", v); }
	public static String getUserRealname() { return get("UserRealname", ""); }
	public static void setUserRealname(String v) { put("UserRealname", v); }
	public static String getUserWechatOpenidNickname() { return get("UserWechatOpenidNickname", ""); }
	public static void setUserWechatOpenidNickname(String v) { put("UserWechatOpenidNickname", v); }
	public static String getQiandaoTime() { return get("QidandaoTime", ""); }
	public static void setQiandaoTime(String v) { put("QidandaoTime", v); }
	/**
	 * Parses the stored text, so only "true" in any letter case gives true; unset gives false.
	 */
	public static boolean getShowTipDialog() { return Boolean.parseBoolean(get("ShowTipDialog", "false")); }
	public static void setShowTipDialog(boolean v) { put("ShowTipDialog", v); }
	public static int getLaunchCount() { return getInt("LaunchCount"); }
	public static void setLaunchCount(int v) { put("LaunchCount", v); }
	/**
	 * Falls back to CHANNEL_VALUE until a channel is stored.
	 */
	public static String getChannelID() { return get("ChannelID", CHANNEL_VALUE); }
	public static void setChannelID(String v) { put("ChannelID", v); }

	public static String getUpdateMode() { return get("UpdateMode", ""); }
	public static void setUpdateMode(String v) { put("UpdateMode", v); }
	public static String getShareUrl() { return get("ShareUrl", ""); }
	public static void setShareUrl(String v) { put("ShareUrl", v); }
	public static String getAdOfferOrder() { return get("AdOfferOrder", ""); }
	public static void setAdOfferOrder(String v) { put("AdOfferOrder", v); }
	public static String getCommentPoints() { return get("CommentPoints", ""); }
	public static void setCommentPoints(String v) { put("CommentPoints", v); }
	public static String getAdViewParamsMeinv() { return get("AdViewParamsMeinv", ""); }
	public static void setAdViewParamsMeinv(String v) { put("AdViewParamsMeinv", v); }
	public static String getAdViewParamsQunimei() { return get("AdViewParamsQunimei", ""); }
	public static void setAdViewParamsQunimei(String v) { put("AdViewParamsQunimei", v); }
	public static String getUserLevel() { return get("UserLevel", ""); }
	public static void setUserLevel(String v) { put("UserLevel", v); }
	public static void setOupengChannel(String v) { put("OupengChannel", v); }
	public static void setAdMeinvIsHidden(int v) { put("AdMeinvIsHidden", v); }
	public static void setAdQunimeiIsHidden(int v) { put("AdQunimeiIsHidden", v); }
}
