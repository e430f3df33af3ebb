/*
 * WeChat counterpart of WithdrawAlipayModel: it pairs a WechatApplyHistoryModel record with the
 * user's profile, and both stay null until set.
 */
package com.belsavio.zuan.response;

public class WithdrawWechatModel extends BelsavioResponseBase {
	
	private WechatApplyHistoryModel history;
	private UserInfoModel user;
	public WechatApplyHistoryModel getHistory() {
		return history;
	}
	public UserInfoModel getUser() {
		return user;
	}
	public void setHistory(WechatApplyHistoryModel history) {
		this.history = history;
	}
	public void setUser(UserInfoModel user) {
		this.user = user;
	}		
}
