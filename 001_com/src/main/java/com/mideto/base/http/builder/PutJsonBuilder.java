/*
 * Gathers the settings for a PUT call whose body comes from a request object, plus optional
 * request and response interceptors and a response class. Each setter stores one value and returns
 * this builder for chaining. build copies the values onto a new PutJsonRequest, runs initRequest
 * on it, and returns the task it builds.
 */
package com.mideto.base.http.builder;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.interceptor.JsonRequestInterceptor;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;
import com.mideto.base.http.request.PutJsonRequest;

import java.lang.reflect.Type;

public class PutJsonBuilder extends RequestBuilder<PutJsonBuilder> {
    private Object mReqObj = null;
    private Class mResponseClazz = null;
    private JsonRequestInterceptor mRequestInterceptor = null;
    private JsonResponseInterceptor mResponseInterceptor = null;
    private Type mResponseType;

    /**
     * A fresh request is made per call, so calling build twice yields two tasks that share the
     * same stored values. Unset values arrive as null.
     */
    @Override
    public AsyncHttpTask build() {
        PutJsonRequest putJsonRequest = new PutJsonRequest(this);
        putJsonRequest.setResponseInterceptor(mResponseInterceptor);
        putJsonRequest.setResponseClazz(mResponseClazz);
        putJsonRequest.setReqObj(mReqObj);
        putJsonRequest.setRequestInterceptor(mRequestInterceptor);
        initRequest(putJsonRequest);
        return putJsonRequest.build();
    }

    public PutJsonBuilder reqObj(Object reqObj) {
        this.mReqObj = reqObj;
        return this;
    }

    public PutJsonBuilder requestInterceptor(JsonRequestInterceptor requestInterceptor) {
        this.mRequestInterceptor = requestInterceptor;
        return this;
    }

    public PutJsonBuilder responseClazz(Class responseClazz) {
        this.mResponseClazz = responseClazz;
        return this;
    }

    public PutJsonBuilder responseInterceptor(JsonResponseInterceptor responseInterceptor) {
        this.mResponseInterceptor = responseInterceptor;
        return this;
    }
}
