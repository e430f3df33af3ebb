// Stand-in for the Tencent QQ SDK's user-info call: answers the fixed test identity's profile (no picture URL).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {}

	public void getUserInfo(IUiListener listener) {
		Tencent.deliver(listener, "{\"ret\":0,\"nickname\":\"QQ测试用户\",\"figureurl_qq_1\":\"\",\"figureurl_qq_2\":\"\"}");
	}
}
