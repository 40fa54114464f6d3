package com.pelvolin.frame.http;

import android.app.Activity;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * The older screens' request callback: every outcome arrives in one
 * {@link #onSuccess(ZResponse)}, which reads {@link ZResponse#isOk()}, {@link ZResponse#getContent()}
 * and {@link ZResponse#reason} instead of having a separate onError. A reply bean that is a
 * {@link ZReply} and says it failed arrives with isOk() false, the bean as content and its message as
 * reason; a network, HTTP or parse failure arrives with isOk() false, no content and the error text.
 * Being a {@link ZResponse}, it is passed to {@link ZHttp} and the ApiMgr classes as it is.
 */
public abstract class ZHttpRequestCallback<T> extends ZResponse<T> {

    public ZHttpRequestCallback(Class<?> cls) {
        super(cls);
    }

    public ZHttpRequestCallback(Class<?> cls, Activity barActy) {
        super(cls, barActy);
    }

    public ZHttpRequestCallback(Class<?> cls, Activity barActy, String barMsg) {
        super(cls, barActy, barMsg);
    }

    /**
     * Called on the main thread with the outcome of the request, successful or not.
     */
    public abstract void onSuccess(ZResponse<T> response);

    @Override
    public void deliverSuccess(Response response, T resObj) {
        // A refused ZReply keeps its bean, so it is not diverted to onError here.
        onSuccess(response, resObj);
    }

    @Override
    public void onSuccess(Response response, T resObj) {
        replyContent = resObj;
        if (resObj == null) {
            replyOk = false;
            reason = "返回数据为空";
        } else if (resObj instanceof ZReply && !((ZReply) resObj).isSuccess()) {
            replyOk = false;
            reason = ((ZReply) resObj).getErrorMessage();
        } else {
            replyOk = true;
            reason = null;
        }
        onSuccess(this);
    }

    @Override
    public void onError(int code, String error) {
        replyContent = null;
        replyOk = false;
        reason = error;
        onSuccess(this);
    }
}
