package com.pelvolin.frame.http;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * A {@link ZResponse} for callers that only want the parsed bean: the reply is read into the class
 * given to the constructor and handed to {@link #onSuccess(Object)}; failures go to
 * {@link ZResponse#onError(int, String)} as usual.
 */
public abstract class ZReplyHandler<T> extends ZResponse<T> {

    public ZReplyHandler(Class<?> cls) {
        super(cls);
    }

    @Override
    public final void onSuccess(Response response, T resObj) {
        onSuccess(resObj);
    }

    /** The reply, read into the bean class. */
    public abstract void onSuccess(T bean);
}
