/*
 * Holds one model class per server call; each declares a private method field with the call's name
 * plus the parameters that call needs, set through setters. Most models are non-static inner
 * classes, so they are created as BelsavioRequestBase.getInstance().new X(), which is why the
 * single shared instance exists. getTeamInfo and getRankRecord are static instead and take a base
 * argument they do not store. Callers hand a filled model to BelsavioManager.getRequestDataByPost.
 * The two WeChat models have no method field.
 */
package com.belsavio.zuan.request;

/**
 * The request models; each carries its own name in "method", on which the server dispatches.
 */
public class BelsavioRequestBase {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every inner
	 * model shares this one outer instance.
	 */
	private static BelsavioRequestBase instance = new BelsavioRequestBase();

	public static BelsavioRequestBase getInstance() {
		return instance;
	}

	/**
	 * This model and the four after it carry only their method names.
	 */
	public class onLineParams extends BelsavioRequestBaseModel {
		private String method = "onLineParams";
	}

	public class getUserInfo extends BelsavioRequestBaseModel {
		private String method = "getUserInfo";
	}

	public class getAdInfo extends BelsavioRequestBaseModel {
		private String method = "getAdInfo";
	}

	public class getLastExchangeRecord extends BelsavioRequestBaseModel {
		private String method = "getLastExchangeRecord";
	}

	public class updateShareTimes extends BelsavioRequestBaseModel {
		private String method = "updateShareTimes";
	}

	/**
	 * Static, unlike its neighbours, so it is built with new getTeamInfo(base) rather than
	 * instance.new; the base is not kept.
	 */
	public static class getTeamInfo extends BelsavioRequestBaseModel {
		private String method = "getTeamInfo";

		public getTeamInfo(BelsavioRequestBase base) {
		}
	}

	/**
	 * Its nickname, head_url, openid and unionid match what WeChatUserInfoModel exposes, with type
	 * and location added.
	 */
	public class uploadUserInfo extends BelsavioRequestBaseModel {
		private String method = "uploadUserInfo";
		private String nickname;
		private String head_url;
		private String openid;
		private String unionid;
		/**
		 * An int left unset stays 0, so unlike a null String it cannot be left blank.
		 */
		private int type;
		private String location;

		public void setNickname(String nickname) { this.nickname = nickname; }
		public void setHead_url(String head_url) { this.head_url = head_url; }
		public void setOpenid(String openid) { this.openid = openid; }
		public void setUnionid(String unionid) { this.unionid = unionid; }
		public void setType(int type) { this.type = type; }
		public void setLocation(String location) { this.location = location; }
	}

	/**
	 * Every field is a String, numbers included. TaskQudaoFragment fills them with String.valueOf
	 * and hashes userid, points, ad_type and time, read back through these getters, into
	 * random_code.
	 */
	public class addPoint extends BelsavioRequestBaseModel {
		private String method = "addPoint";
		private String userid;
		private String points;
		private String ad_type;
		private String ad_name;
		private String time;
		private String random_code;

		public String getUserid() { return userid; }
		public void setUserid(String userid) { this.userid = userid; }
		public String getPoints() { return points; }
		public void setPoints(String points) { this.points = points; }
		public String getAd_type() { return ad_type; }
		public void setAd_type(String ad_type) { this.ad_type = ad_type; }
		public void setAd_name(String ad_name) { this.ad_name = ad_name; }
		public String getTime() { return time; }
		public void setTime(String time) { this.time = time; }
		public void setRandom_code(String random_code) { this.random_code = random_code; }
	}

	/**
	 * Carries a random_code like addPoint, but with points and transType and no user id or time.
	 */
	public class spentPoint extends BelsavioRequestBaseModel {
		private String method = "spentPoint";
		private String points;
		private String transType;
		private String random_code;

		public void setPoints(String points) { this.points = points; }
		public void setTransType(String transType) { this.transType = transType; }
		public void setRandom_code(String random_code) { this.random_code = random_code; }
	}

	/**
	 * This model and getFreeDrawLeftTimes take one int type, which stays 0 unless set.
	 */
	public class getWinPrizeInfo extends BelsavioRequestBaseModel {
		private String method = "getWinPrizeInfo";
		private int type;

		public void setType(int type) { this.type = type; }
	}

	public class getFreeDrawLeftTimes extends BelsavioRequestBaseModel {
		private String method = "getFreeDrawLeftTimes";
		private int type;

		public void setType(int type) { this.type = type; }
	}

	/**
	 * Both values are chosen by the caller; index stays 0 unless set.
	 */
	public class statEvent extends BelsavioRequestBaseModel {
		private String method = "statEvent";
		private String action;
		private int index;

		public void setAction(String action) { this.action = action; }
		public void setIndex(int index) { this.index = index; }
	}

	/**
	 * TaskKuaiFragment sends this and expects the reply's message to be a JSON array of
	 * AppInfoModel.
	 */
	public class getAppList extends BelsavioRequestBaseModel {
		private String method = "getAppList";
	}

	public class getAppDetail extends BelsavioRequestBaseModel {
		private String method = "getAppDetail";
		private String app_id;

		public void setApp_id(String app_id) { this.app_id = app_id; }
	}

	/**
	 * Both the app id and the step are passed as Strings.
	 */
	public class updateAppFinishStep extends BelsavioRequestBaseModel {
		private String method = "updateAppFinishStep";
		private String app_id;
		private String task_step;

		public void setApp_id(String app_id) { this.app_id = app_id; }
		public void setTask_step(String task_step) { this.task_step = task_step; }
	}

	public class verifyInviteCode extends BelsavioRequestBaseModel {
		private String method = "verifyInviteCode";
		private String inviteCode;

		public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
	}

	/**
	 * Same three int parameters as getIncomeDetailList; each stays 0 unless set.
	 */
	public class getTradeRecord extends BelsavioRequestBaseModel {
		private String method = "getTradeRecord";
		private int type;
		private int page;
		private int rows;

		public void setType(int type) { this.type = type; }
		public void setPage(int page) { this.page = page; }
		public void setRows(int rows) { this.rows = rows; }
	}

	public class getIncomeDetailList extends BelsavioRequestBaseModel {
		private String method = "getIncomeDetailList";
		private int type;
		private int page;
		private int rows;

		public void setType(int type) { this.type = type; }
		public void setPage(int page) { this.page = page; }
		public void setRows(int rows) { this.rows = rows; }
	}

	/**
	 * Static like getTeamInfo, built with new getRankRecord(base); type stays 0 unless set.
	 */
	public static class getRankRecord extends BelsavioRequestBaseModel {
		private String method = "getRankRecord";
		private int type;

		public getRankRecord(BelsavioRequestBase base) {
		}

		public void setType(int type) { this.type = type; }
	}

	/**
	 * Contact fields that are never set stay null.
	 */
	public class modifyUserInfo extends BelsavioRequestBaseModel {
		private String method = "modifyUserInfo";
		private String qq;
		private String wechat;
		private String phone;
		private String address;

		public void setQq(String qq) { this.qq = qq; }
		public void setWechat(String wechat) { this.wechat = wechat; }
		public void setPhone(String phone) { this.phone = phone; }
		public void setAddress(String address) { this.address = address; }
	}

	public class getLastWithdrawStatus extends BelsavioRequestBaseModel {
		private String method = "getLastWithdrawStatus";
		private int type;

		public void setType(int type) { this.type = type; }
	}

	/**
	 * alipay can also carry the JSON of a WithdrawWechatJsonModel; money is text, so the amount
	 * keeps whatever format the caller writes.
	 */
	public class applyWithdraw extends BelsavioRequestBaseModel {
		private String method = "applyWithdraw";
		private int type;
		private String alipay;
		private String real_name;
		private String money;

		public void setType(int type) { this.type = type; }
		public void setAlipay(String alipay) { this.alipay = alipay; }
		public void setReal_name(String real_name) { this.real_name = real_name; }
		public void setMoney(String money) { this.money = money; }
	}

	/** WeChat web API: exchanges a log-in auth code for an access token and the openid (GET, no method field). */
	public class getWechatAccessToken extends BelsavioRequestBaseModel {
		private String appid;
		private String code;
		/**
		 * Fixed to the OAuth 2 grant type for trading a code; callers set only appid and code.
		 */
		private String grant_type = "authorization_code";

		public void setAppid(String appid) { this.appid = appid; }
		public void setCode(String code) { this.code = code; }
	}

	/** WeChat web API: the nickname and head image of the user an access token was given for (GET, no method field). */
	public class getWechatUserInfo extends BelsavioRequestBaseModel {
		/**
		 * WeChatTokenModel has getters for exactly these two values.
		 */
		private String access_token;
		private String openid;

		public void setAccess_token(String access_token) { this.access_token = access_token; }
		public void setOpenid(String openid) { this.openid = openid; }
	}
}
