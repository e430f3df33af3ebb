// Stand-in for the Tencent QQ SDK's error report (the stand-in never fails, so it is never made).
package com.tencent.tauth;

public class UiError {
}
