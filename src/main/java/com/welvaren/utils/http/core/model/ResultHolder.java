package com.welvaren.utils.http.core.model;

import com.welvaren.utils.http.client.HttpResponse;

/**
 * Result of a request: the server's status code and body, or code 0 and no body when no
 * response came.
 */
public class ResultHolder extends HttpResponse {

	public ResultHolder(int code, String body) {
		super(code, body);
	}

	/**
	 * A response came with a 2xx status.
	 */
	public boolean isSuccess() {
		return getCode() >= 200 && getCode() < 300;
	}
}
