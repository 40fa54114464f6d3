package com.mideto.base.http.callable;

/**
 * Callback of a request whose response body is read as UTF-8 text. JSON callables build on it and
 * turn the text into a model.
 */
public abstract class StringRequestCallable extends RequestCallable {

    /**
     * 请求成功回调
     *
     * @param responseBody 响应内容（UTF-8 文本），无内容时为 null
     */
    public abstract void onSuccess(String responseBody);
}
