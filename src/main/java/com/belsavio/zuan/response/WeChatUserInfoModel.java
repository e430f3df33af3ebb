/*
 * Adds the profile fields; openid, nickname, headimgurl and unionid line up with what
 * uploadUserInfo sends.
 */
package com.belsavio.zuan.response;

/**
 * Reply of WeChat's user info (sns/userinfo).
 */
public class WeChatUserInfoModel extends WeChatModel {
	private String openid;
	private String nickname;
	private String headimgurl;
	private String unionid;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getUnionid() {
		return unionid;
	}
}
