/*
 * Holder for one share. ShareSender.send uses title as both the subject and the chooser title, and
 * sends summary and jumpTo joined by a newline; path can be set but has no getter.
 */
package com.belsavio.zuan.share;

/** 分享内容 */
public class ShareContent {
	private String title;
	private String summary;
	private String path;
	private String jumpTo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getJumpTo() {
		return jumpTo;
	}

	public void setJumpTo(String jumpTo) {
		this.jumpTo = jumpTo;
	}
}
