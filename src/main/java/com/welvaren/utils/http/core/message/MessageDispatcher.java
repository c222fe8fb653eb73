/*
 * Delivers request outcomes on the main thread: a Handler on the main looper, built on first use,
 * passes each message to dispatch. dispatch unpacks the MessageBuilder in obj and calls the
 * target's result or cancel method according to what.
 */
package com.welvaren.utils.http.core.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvaren.utils.http.log.Logger;

/**
 * Hands each request outcome to its target on the main thread.
 */
public class MessageDispatcher {

	private static Handler sHandler;

	public static synchronized Handler getHandler() {
		if (sHandler == null) {
			sHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					dispatch(msg);
				}
			};
		}
		return sHandler;
	}

	/**
	 * Precondition: obj must be a MessageBuilder. A what other than WHAT_RESULT or WHAT_CANCELLED
	 * is only logged, and a null target gets nothing.
	 */
	static void dispatch(Message msg) {
		MessageBuilder m = (MessageBuilder) msg.obj;
		Logger.debug("deliver " + msg.what + " " + m.request.getUrl());
		if (m.target == null) {
			return;
		}
		if (msg.what == MessageBuilder.WHAT_RESULT) {
			m.target.onResult(m.result);
		} else if (msg.what == MessageBuilder.WHAT_CANCELLED) {
			m.target.onCancelled(m.result);
		}
	}
}
