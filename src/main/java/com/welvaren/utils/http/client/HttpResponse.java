package com.welvaren.utils.http.client;

/**
 * A server's answer: status code and body text.
 */
public class HttpResponse {

	private final int code;
	private final String body;

	public HttpResponse(int code, String body) {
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
	 * One line for the log.
	 */
	public String summary() {
		return "code=" + code + ",body=" + body;
	}
}
