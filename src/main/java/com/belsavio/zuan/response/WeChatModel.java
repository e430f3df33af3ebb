/*
 * Base of the WeChat reply models; holds the error code and message fields any of them may carry.
 */
package com.belsavio.zuan.response;

/**
 * Reply of the WeChat token check.
 */
public class WeChatModel {
	private int errcode;
	private String errmsg;

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
