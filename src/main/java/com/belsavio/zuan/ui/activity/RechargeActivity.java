/*
 * Recharge screen that builds one button per point option, opens a pay dialog for the chosen
 * amount and pays through WeChat. payByWechat closes the dialog, shows a loading indicator and
 * starts WechatPreOrderTask; getWechatPreOrder, decodeXml and requestWechatPay are package-visible
 * steps for that work. mNonceStr is shared between the order body and the later pay request, so
 * getWechatPreOrder must run before requestWechatPay for the same payment.
 */
package com.belsavio.zuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 充值：选择充值积分后弹出支付框，通过微信支付。100积分为1元，支付金额（分）与积分数相同。
 */
public class RechargeActivity extends BackBaseActivity {

	final String TAG = RechargeActivity.class.getName();

	/**
	 * APP_ID、MCH_ID、API_KEY 替换为微信支付商户平台申请到的值
	 */
	private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
	private static final String MCH_ID = "WECHAT_MCH_ID_PLACEHOLDER";
	private static final String API_KEY = "WECHAT_API_KEY_PLACEHOLDER";

	/** 微信统一下单地址（测试时指向本机） */
	public static String sPreOrderUrl = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	/**
	 * Button order follows this array; each value also becomes the button's tag, which is how
	 * onClick recognises an option button.
	 */
	private static final int[] OPTIONS = { 500, 1000, 2000, 3000, 5000, 10000 };

	/**
	 * Replaced on every showRechargeDialog; payByWechat dismisses whichever dialog was created
	 * last.
	 */
	Dialog mRechargeDialog;
	/**
	 * Nonce of the latest pre-order; requestWechatPay signs and sends this same value, so the two
	 * calls must pair up.
	 */
	private String mNonceStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		setTitle(R.string.recharge_title);

		ViewGroup options = (ViewGroup) findViewById(R.id.ll_recharge_options);
		// Each button keeps its points as an Integer tag for onClick to read back.
		for (int points : OPTIONS) {
			Button btn = new Button(this);
			btn.setText(getString(R.string.recharge_goods_pt, points));
			btn.setTag(points);
			btn.setOnClickListener(this);
			options.addView(btn);
		}
		findViewById(R.id.tv_recharge_record).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Option buttons are recognised by their Integer tag, checked before the id; the record
		// link and any other view fall through to the later branches.
		if (v.getTag() instanceof Integer) {
			showRechargeDialog((Integer) v.getTag());
		} else if (v.getId() == R.id.tv_recharge_record) {
			Intent intent = new Intent(this, TradeRecordsActivity.class);
			intent.putExtra("flag", "flag_trade_record_recharge");
			intent.putExtra("title", getString(R.string.recharge_record));
			startActivity(intent);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * 支付框：关闭、内容区（拦截点击）、微信支付
	 */
	private void showRechargeDialog(int points) {
		// A new dialog on every tap; the field keeps only the latest one.
		mRechargeDialog = new Dialog(this, R.style.belsavio_dialog);
		View view = getLayoutInflater().inflate(R.layout.dlg_recharge, null);
		view.setOnClickListener(new RechargeNoopListener(this));
		((TextView) view.findViewById(R.id.tv_recharge_goods)).setText(getString(R.string.recharge_goods_pt, points));
		view.findViewById(R.id.btn_recharge_wechat).setOnClickListener(new RechargePayListener(this, points));
		view.findViewById(R.id.btn_recharge_close).setOnClickListener(new RechargeCloseListener(this));
		mRechargeDialog.setContentView(view);
		mRechargeDialog.show();
	}

	void payByWechat(int payType) {
		// mRechargeDialog is null until showRechargeDialog has run, so this must only be reached
		// from a shown dialog.
		mRechargeDialog.dismiss();
		showLoading(this, getString(R.string.recharge_loading));
		// The loading indicator shown above is dismissed in requestWechatPay after the pay request
		// has been handed to WeChat.
		new WechatPreOrderTask(this).execute(payType);
	}

	/**
	 * 微信统一下单的请求内容（XML），payType为充值积分数，即支付金额（分）
	 */
	String getWechatPreOrder(int payType) {
		// A fresh 16-character nonce per order, kept in the field because requestWechatPay must
		// send the same nonce later.
		mNonceStr = ToolBox.randomString(16);
		// TreeMap keeps keys in ascending order, which both the signature string and the XML body
		// follow; sign is computed before its own entry is added, so it does not sign itself.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", APP_ID);
		params.put("body", getString(R.string.recharge_goods_pt, payType));
		params.put("mch_id", MCH_ID);
		params.put("nonce_str", mNonceStr);
		params.put("notify_url", BelsavioConfig.HOST);
		// User id and current millis joined by an underscore, e.g. user 42 at millis 123456 gives
		// "42_123456".
		params.put("out_trade_no", BelsavioConfig.getUserID() + "_" + System.currentTimeMillis());
		params.put("spbill_create_ip", "127.0.0.1");
		params.put("total_fee", String.valueOf(payType));
		params.put("trade_type", "APP");
		params.put("sign", sign(params));
		StringBuilder xml = new StringBuilder("<xml>");
		// Elements come out in sorted key order, so the sign element lands between out_trade_no
		// and spbill_create_ip.
		for (Map.Entry<String, String> e : params.entrySet()) {
			xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
		}
		return xml.append("</xml>").toString();
	}

	/**
	 * 微信签名：参数按名排序拼接，加上key后MD5，转大写
	 */
	private String sign(Map<String, String> params) {
		// Only iterates, so the order comes from the caller's TreeMap; for {appid=a, body=b} the
		// string is "appid=a&body=b&key=" followed by API_KEY, the trailing & of the last pair
		// joining key= on.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		return HashUtils.hash(sb.append("key=").append(API_KEY).toString()).toUpperCase();
	}

	/**
	 * Flattens a one-level XML reply into tag-to-text pairs, skipping the root xml element:
	 * <xml><return_code>SUCCESS</return_code></xml> gives {return_code=SUCCESS}. A repeated tag
	 * keeps its last value; any parse error, including a nested element under a child, is logged
	 * and returns null, so callers must check for null.
	 */
	Map<String, String> decodeXml(String content) {
		try {
			Map<String, String> result = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					result.put(parser.getName(), parser.nextText());
				}
			}
			return result;
		} catch (Exception e) {
			LogUtil.logError(TAG, "decodeXml " + e);
			return null;
		}
	}

	/**
	 * Signs a second, separate field set that uses the app-pay names (noncestr, partnerid,
	 * prepayid, timestamp, package) rather than the pre-order names, and reuses mNonceStr from the
	 * pre-order.
	 */
	void requestWechatPay(String prepayId) {
		// A new API object per payment, registered with APP_ID before sending.
		IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mNonceStr;
		// The timestamp is in whole seconds, e.g. 1234567 ms gives "1234".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);
		req.sign = sign(params);
		// sent is false only when the request could not be handed to WeChat; the payment outcome
		// is not known here.
		boolean sent = api.sendReq(req);
		// The indicator is dismissed whether or not sending worked, before the failure toast.
		dismissLoading();
		if (!sent) {
			Toast.makeText(this, R.string.recharge_fail, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a(TAG);
		com.umeng.a.b.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b(TAG);
		com.umeng.a.b.a(this);
	}
}
