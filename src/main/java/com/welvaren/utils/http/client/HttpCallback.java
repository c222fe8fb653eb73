package com.welvaren.utils.http.client;

import java.io.IOException;

/**
 * Outcome of one call, told on the client's thread: a response, or a failure (no response,
 * or the call was cancelled).
 */
public interface HttpCallback {

	void onFailure(HttpCall call, IOException exception);

	void onResponse(HttpCall call, HttpResponse res) throws IOException;
}
