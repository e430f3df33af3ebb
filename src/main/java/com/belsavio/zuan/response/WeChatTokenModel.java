/*
 * Adds the access token and openid, the two values a getWechatUserInfo request needs.
 */
package com.belsavio.zuan.response;

/**
 * Reply of WeChat's auth code exchange (sns/oauth2/access_token).
 */
public class WeChatTokenModel extends WeChatModel {
	private String access_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
