package com.welvaren.utils.http.core.model;

/**
 * Gets the result of a request on the main thread.
 */
public interface MessageTarget {

	/**
	 * The request ended: with the server's answer, or with no response (isSuccess false).
	 */
	void onResult(ResultHolder result);

	/**
	 * The request's call was cancelled.
	 */
	void onCancelled(ResultHolder result);
}
