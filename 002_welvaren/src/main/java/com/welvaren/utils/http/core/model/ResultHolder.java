package com.welvaren.utils.http.core.model;

/**
 * Result of a request: the server's status code and body, or code 0 and no body when no
 * response came.
 */
public class ResultHolder {

	private final int code;
	private final String body;

	public ResultHolder(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public String getBody() {
		return body;
	}

	/**
	 * A response came with a 2xx status.
	 */
	public boolean isSuccess() {
		return code >= 200 && code < 300;
	}
}
