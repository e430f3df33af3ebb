/*
 * Runs the WeChat pre-order step off the main thread. doInBackground posts the body from
 * getWechatPreOrder for the first Integer parameter to sPreOrderUrl and decodes the XML reply into
 * a map. onPostExecute then runs on the main thread and either reports failure or shows a loading
 * dialog and passes prepay_id to requestWechatPay.
 */
package com.belsavio.zuan.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belsavio.common.ssl.HttpUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;

import java.util.Map;

class WechatPreOrderTask extends AsyncTask<Integer, Integer, Map<String, String>> {
    final RechargeActivity rechargeActivity;

    WechatPreOrderTask(RechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * params[0] must exist, so execute needs at least one Integer; a null reply from
     * HttpUtils.post leaves the result null.
     */
    protected Map<String, String> requestPrepay(Integer... params) {
        String url = String.format(RechargeActivity.sPreOrderUrl);
        String entity = rechargeActivity.getWechatPreOrder(params[0]);
        LogUtil.logDebug(rechargeActivity.TAG, "getWechatPreOrder=" + entity);
        byte[] buf = HttpUtils.post(url, entity);
        Map prepayInfo = null;
        if (buf != null) {
            String content = new String(buf);
            LogUtil.logDebug(rechargeActivity.TAG, "content=" + content);
            prepayInfo = rechargeActivity.decodeXml(content);
        }
        return prepayInfo;
    }

    protected void handlePrepayResult(Map<String, String> result) {
        // A null map means no reply arrived. FAIL in return_code adds the server's return_msg to
        // the toast. Any other return_code, or none, is taken as success.
        if (result == null) {
            // 错误
            rechargeActivity.dismissLoading();
            Toast.makeText(rechargeActivity, R.string.tip_get_wechat_preorder_id_fail, Toast.LENGTH_LONG).show();
        } else if ("FAIL".equals(result.get("return_code"))) {
            // 错误
            rechargeActivity.dismissLoading();
            Toast.makeText(rechargeActivity, rechargeActivity.getString(R.string.tip_get_wechat_preorder_id_fail) + result.get("return_msg"), Toast.LENGTH_LONG).show();
        } else {
            rechargeActivity.showLoading(rechargeActivity, rechargeActivity.getString(R.string.tip_dialog_wechat_prepay));
            rechargeActivity.requestWechatPay(result.get("prepay_id"));
        }
    }


    @Override
    protected Map<String, String> doInBackground(Integer... params) {
        return requestPrepay(params);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        handlePrepayResult(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
