// Stand-in for the Tencent QQ SDK's error report (made for a failed QQ screen result).
package com.tencent.tauth;

public class UiError {
}
