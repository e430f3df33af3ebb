// Stand-in for the WeChat SDK (no WeChat app here): it answers installed and supported, and an auth
// request comes back at once to <package>.wxapi.WXEntryActivity with a code for a fixed test user,
// as WeChat delivers it after the user agrees.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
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
				if (!(req instanceof SendAuth.Req))
					return false;
				String pkg = app.getPackageName();
				app.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("wx_auth_code", "wx-test-user")
						.putExtra("wx_auth_state", ((SendAuth.Req) req).state));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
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
