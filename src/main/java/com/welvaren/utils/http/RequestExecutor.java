package com.welvaren.utils.http;

import com.welvaren.utils.http.client.HttpCall;
import com.welvaren.utils.http.client.HttpResponse;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.RequestConfig;
import com.welvaren.utils.http.core.model.ResultHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the SDK's requests (POST with form fields) and keeps each call under its request key
 * until its outcome reaches the main thread.
 */
public class RequestExecutor {

	private static final RequestExecutor sInstance = new RequestExecutor();

	private final OkHttpClient client = new OkHttpClient();
	private final Map<String, List<HttpCall>> calls = new HashMap<String, List<HttpCall>>();

	public static RequestExecutor getInstance() {
		return sInstance;
	}

	/**
	 * Starts the request; target gets the outcome on the main thread.
	 */
	public HttpCall execute(RequestConfig request, MessageTarget target) {
		FormBody.Builder form = new FormBody.Builder();
		if (request.getParams() != null) {
			for (Map.Entry<String, String> e : request.getParams().entrySet()) {
				if (e.getValue() != null) {
					form.add(e.getKey(), e.getValue());
				}
			}
		}
		Request httpRequest = new Request.Builder().url(request.getUrl()).post(form.build()).build();
		HttpCall call = new HttpCall(client.newCall(httpRequest));
		synchronized (calls) {
			List<HttpCall> list = calls.get(request.getRequestKey());
			if (list == null) {
				list = new ArrayList<HttpCall>();
				calls.put(request.getRequestKey(), list);
			}
			list.add(call);
		}
		call.enqueue(new ResultCallback(this, request, target));
		return call;
	}

	/**
	 * Cancels every call under the key; each is reported to its target as cancelled.
	 */
	public void cancel(String requestKey) {
		synchronized (calls) {
			List<HttpCall> list = calls.get(requestKey);
			if (list != null) {
				for (HttpCall call : list) {
					call.cancel();
				}
			}
		}
	}

	/**
	 * A call under the key has not reported its outcome yet.
	 */
	public boolean isRunning(String requestKey) {
		synchronized (calls) {
			return calls.containsKey(requestKey);
		}
	}

	void removeCall(String requestKey, HttpCall call) {
		synchronized (calls) {
			List<HttpCall> list = calls.get(requestKey);
			if (list != null && list.remove(call) && list.isEmpty()) {
				calls.remove(requestKey);
			}
		}
	}

	/**
	 * A null response (the call failed) gives code 0 and no body.
	 */
	ResultHolder buildResult(RequestConfig request, HttpResponse res) {
		if (res == null) {
			return new ResultHolder(0, null);
		}
		return new ResultHolder(res.getCode(), res.getBody());
	}
}
