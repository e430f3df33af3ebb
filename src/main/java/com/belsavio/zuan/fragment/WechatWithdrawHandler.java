/*
 * Handler bound to WithdrawWechatFragment whose handleMessage switches on msg.what with no cases,
 * so every message it receives is ignored.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;

class WechatWithdrawHandler extends Handler {

    final WithdrawWechatFragment fragment;

    WechatWithdrawHandler(WithdrawWechatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }

}
