// Stand-in for the Umeng push SDK's message handler base class.
package com.umeng.message;

public class UmengMessageHandler {
}
