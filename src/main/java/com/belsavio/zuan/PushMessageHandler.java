/*
 * Push handler that calls the base constructor without arguments and keeps nothing from the
 * context it is given.
 */
package com.belsavio.zuan;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;

/**
 * Push message handler given to PushAgent. It is built in a field initialiser of the Application,
 * before its context is attached, so the constructor must not use the context.
 */
public class PushMessageHandler extends UmengMessageHandler {

	public PushMessageHandler(Context context) {
		super();
	}
}
