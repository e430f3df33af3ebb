package com.belsavio.zuan;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
