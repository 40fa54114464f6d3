package com.pelvolin.frame.http.callback;

import android.app.Activity;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * The older screens' name for {@link ZResponse}: a JSON bean callback with an optional loading
 * dialog.
 */
public abstract class HttpResponseCallback<T> extends ZResponse<T> {

    public HttpResponseCallback(Class<?> cls) {
        super(cls);
    }

    public HttpResponseCallback(Class<?> cls, Activity barActy) {
        super(cls, barActy);
    }

    public HttpResponseCallback(Class<?> cls, Activity barActy, String barMsg) {
        super(cls, barActy, barMsg);
    }

    /** Called last, after onSuccess or onError: the older screens' name for {@link #onFinished()}. */
    public void onFinish() {
    }

    @Override
    public void onFinished() {
        super.onFinished();
        onFinish();
    }
}
