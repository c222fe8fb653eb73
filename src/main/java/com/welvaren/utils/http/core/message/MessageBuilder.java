package com.welvaren.utils.http.core.message;

import android.os.Message;

import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.RequestConfig;
import com.welvaren.utils.http.core.model.ResultHolder;

import java.util.Map;

/**
 * Builds the handler message for a request's outcome: what 4 is a result, 5 a cancelled call.
 * The message's obj carries the result, the target and the request.
 */
public class MessageBuilder {

	public static final int WHAT_RESULT = 4;
	public static final int WHAT_CANCELLED = 5;

	final int what;
	final ResultHolder result;
	final MessageTarget target;
	final RequestConfig request;

	public MessageBuilder(int what, ResultHolder result, MessageTarget target, RequestConfig request, Map<String, String> params) {
		this.what = what;
		this.result = result;
		this.target = target;
		this.request = request;
	}

	public Message build() {
		Message message = Message.obtain();
		message.what = what;
		message.obj = this;
		return message;
	}
}
