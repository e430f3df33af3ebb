// Stand-in for the WeChat SDK (no WeChat app here): it answers installed and supported, and an auth
// request comes back at once to <package>.wxapi.WXEntryActivity with a code for a fixed test user,
// as WeChat delivers it after the user agrees; a message share comes back there as sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		// appId and checkSignature go unused here, unlike in the WeChat SDK.
		final Context app = context.getApplicationContext();
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public void unregisterApp() {}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				String pkg = app.getPackageName();
				Intent i = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (req instanceof SendAuth.Req)
					i.putExtra("wx_auth_code", "wx-test-user").putExtra("wx_auth_state", ((SendAuth.Req) req).state);
				else if (req instanceof SendMessageToWX.Req)
					i.putExtra("wx_share", true);
				else
					return false;
				app.startActivity(i);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent != null && intent.getBooleanExtra("wx_share", false)) {
					// errCode stays 0, which the WeChat SDK names ERR_OK, so the share reads as a
					// success.
					handler.onResp(new SendMessageToWX.Resp());
					return true;
				}
				if (intent == null || !intent.hasExtra("wx_auth_code"))
					return false;
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.code = intent.getStringExtra("wx_auth_code");
				resp.state = intent.getStringExtra("wx_auth_state");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
