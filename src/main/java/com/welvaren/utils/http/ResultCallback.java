/*
 * Converts the outcome of one HTTP call into an Android Message and posts it to the handler from
 * MessageDispatcher. Failure and success take the same path: the executor builds a result holder,
 * the message kind is picked by whether the call was cancelled, the call is removed from the
 * executor under the request's key, and only then is the message sent.
 */
package com.welvaren.utils.http;

import android.os.Message;

import com.welvaren.utils.http.client.HttpCall;
import com.welvaren.utils.http.client.HttpCallback;
import com.welvaren.utils.http.client.HttpResponse;
import com.welvaren.utils.http.core.message.MessageBuilder;
import com.welvaren.utils.http.core.message.MessageDispatcher;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.RequestConfig;
import com.welvaren.utils.http.core.model.ResultHolder;
import com.welvaren.utils.http.log.Logger;

import java.io.IOException;

class ResultCallback implements HttpCallback {
    final RequestExecutor executor;
    final RequestConfig request;
    final MessageTarget listener;

    ResultCallback(RequestExecutor requestExecutor, RequestConfig requestConfig, MessageTarget messageTarget) {
        this.executor = requestExecutor;
        this.request = requestConfig;
        this.listener = messageTarget;
    }

    // Message type 4 is a normal result, 5 a result of a cancelled call.
    @Override
    public void onFailure(HttpCall call, IOException exception) {
        Logger.debug("请求失败:" + call.isCanceled() + ",e:" + exception.getMessage());
        // No response exists on failure, so the result is built from the request with a null
        // response.
        ResultHolder result = this.executor.buildResult(this.request, null);
        // A cancelled call that fails still yields a message, just of the cancelled kind; both
        // kinds carry the same result, listener, request and params.
        Message message = !call.isCanceled() ? new MessageBuilder(MessageBuilder.WHAT_RESULT, result, this.listener, this.request, this.request.getParams()).build() : new MessageBuilder(MessageBuilder.WHAT_CANCELLED, result, this.listener, this.request, this.request.getParams()).build();
        // The call is unregistered before the message is posted.
        this.executor.removeCall(this.request.getRequestKey(), call);
        MessageDispatcher.getHandler().sendMessage(message);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse res) throws IOException {
        Logger.debug("请求成功,是否取消:" + call.isCanceled() + ",res:" + res.summary());
        // Same sequence as onFailure, but the result is built from the real response.
        ResultHolder result = this.executor.buildResult(this.request, res);
        Message message = !call.isCanceled() ? new MessageBuilder(MessageBuilder.WHAT_RESULT, result, this.listener, this.request, this.request.getParams()).build() : new MessageBuilder(MessageBuilder.WHAT_CANCELLED, result, this.listener, this.request, this.request.getParams()).build();
        this.executor.removeCall(this.request.getRequestKey(), call);
        MessageDispatcher.getHandler().sendMessage(message);
    }
}
