// Stand-in for the Tencent QQ SDK's user-info call: answers the fixed test identity's profile, with its
// 40 and 100 pixel picture URLs on sPictureHost, which the start and the tests point at the server replacement.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
	public static String sPictureHost = "http://127.0.0.1";
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		String figure = sPictureHost + "/img/qq/" + token.getOpenId() + "/";
		Tencent.deliver(listener, "{\"ret\":0,\"nickname\":\"QQ测试用户\",\"figureurl_qq_1\":\"" + figure + "40\",\"figureurl_qq_2\":\"" + figure + "100\"}");
	}
}
