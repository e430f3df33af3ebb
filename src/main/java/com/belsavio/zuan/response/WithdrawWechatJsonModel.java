/*
 * The caller fills it through setters before it becomes JSON. appid has a setter but no getter, so
 * it only shows up in that JSON, while openid and nickname can also be read back.
 */
package com.belsavio.zuan.response;

/**
 * WeChat account of a withdrawal, sent as JSON in the alipay field.
 */
public class WithdrawWechatJsonModel {
	private String openid;
	private String appid;
	private String nickname;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
