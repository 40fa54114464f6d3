package com.pelvolin.lighthouse.common.http;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * Request callback of the older branch screens that only handle the accepted reply: the body is
 * read into a bean of the given class off the main thread, and the bean is then handed to
 * {@link #onTaskSuccessInBackground} on the main thread, so it may fill views. A refused reply or
 * a failed request shows its error as a toast (ZResponse's onError).
 */
public abstract class BaseCallback<T> extends ZResponse<T> {

    public BaseCallback(Class<?> cls) {
        super(cls);
    }

    /**
     * The accepted reply, parsed in the background.
     */
    public abstract void onTaskSuccessInBackground(T reply);

    @Override
    public void onSuccess(Response response, T resObj) {
        onTaskSuccessInBackground(resObj);
    }
}
