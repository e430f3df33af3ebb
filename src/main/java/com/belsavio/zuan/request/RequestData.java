/*
 * Carries what one HTTP call needs: url, headers and form params. header starts as an empty map
 * that callers can add to, params is null until set, and both setters replace the map rather than
 * merge.
 */
package com.belsavio.zuan.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Url, headers and form params of one request.
 */
public class RequestData {
	private String url;
	private Map<String, String> header = new HashMap<String, String>();
	private Map<String, String> params;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, String> getHeader() {
		return header;
	}

	public void setHeader(Map<String, String> header) {
		this.header = header;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
