/*
 * Reply model with no setters, so only the parser fills it; versionCode is numeric while version
 * is text.
 */
package com.belsavio.zuan.response;

/**
 * Latest version of the channel: code, name, APK url and release note.
 */
public class VersionInfoModel {
	private int versionCode;
	private String version;
	private String url;
	private String note;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getNote() {
		return note;
	}
}
