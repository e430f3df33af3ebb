/*
 * Response for an Alipay withdrawal that pairs the application record with the user's profile;
 * either field stays null until it is set.
 */
package com.belsavio.zuan.response;

public class WithdrawAlipayModel extends BelsavioResponseBase {
	
	private AlipayApplyHistoryModel history;
	private UserInfoModel user;
			
	public AlipayApplyHistoryModel getHistory() {
		return history;
	}
	public UserInfoModel getUser() {
		return user;
	}
	public void setHistory(AlipayApplyHistoryModel history) {
		this.history = history;
	}
	public void setUser(UserInfoModel user) {
		this.user = user;
	}
	
}
