package com.welvaren.utils.http.client;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One request in flight on OkHttp.
 */
public class HttpCall {

	private final Call call;

	public HttpCall(Call call) {
		this.call = call;
	}

	/**
	 * The body is read on the client's thread; a body that cannot be read counts as a failure.
	 */
	public void enqueue(final HttpCallback callback) {
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				callback.onFailure(HttpCall.this, e);
			}

			@Override
			public void onResponse(Call c, Response response) throws IOException {
				HttpResponse res;
				try {
					res = new HttpResponse(response.code(), response.body().string());
				} catch (IOException e) {
					callback.onFailure(HttpCall.this, e);
					return;
				} finally {
					response.close();
				}
				callback.onResponse(HttpCall.this, res);
			}
		});
	}

	public void cancel() {
		call.cancel();
	}

	public boolean isCanceled() {
		return call.isCanceled();
	}
}
