// Stand-in for the Tencent QQ SDK's constants.
package com.tencent.connect.common;

public class Constants {
	public static final int REQUEST_LOGIN = 11101;
}
