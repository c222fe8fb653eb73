package com.welvaren.utils.http.core.model;

import java.util.Map;

/**
 * One request: the URL, its form fields (sent by POST) and the key its calls are tracked under.
 */
public class RequestConfig {

	private final String url;
	private final Map<String, String> params;
	private final String requestKey;

	public RequestConfig(String url, Map<String, String> params, String requestKey) {
		this.url = url;
		this.params = params;
		this.requestKey = requestKey;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getRequestKey() {
		return requestKey;
	}
}
