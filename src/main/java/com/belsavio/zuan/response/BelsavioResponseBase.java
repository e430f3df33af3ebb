/*
 * Envelope every server reply is parsed into first; callers check status, then parse message
 * themselves, as TaskKuaiFragment does.
 */
package com.belsavio.zuan.response;

/**
 * Reply base: status 0 is success, message holds the JSON text of the data or an error text.
 */
public class BelsavioResponseBase {
	/**
	 * An int, so a reply without a status field parses as 0, the success value.
	 */
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
