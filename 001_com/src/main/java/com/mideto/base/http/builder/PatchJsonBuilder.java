/*
 * Gathers the settings for a PATCH call whose body comes from a request object, with optional
 * request and response interceptors and a response class. Chained setters store values on the
 * builder. build moves them onto a new PatchJsonRequest, runs initRequest on it, then returns the
 * task that request builds.
 */
package com.mideto.base.http.builder;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.interceptor.JsonRequestInterceptor;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;
import com.mideto.base.http.request.PatchJsonRequest;

import java.lang.reflect.Type;

public class PatchJsonBuilder extends RequestBuilder<PatchJsonBuilder> {
    private Object mReqObj = null;
    private Class mResponseClazz = null;
    private JsonRequestInterceptor mRequestInterceptor = null;
    private JsonResponseInterceptor mResponseInterceptor = null;
    private Type mResponseType;

    /**
     * The type-specific values are set on the request before initRequest is called. Any setter
     * left uncalled passes null.
     */
    @Override
    public AsyncHttpTask build() {
        PatchJsonRequest patchJsonRequest = new PatchJsonRequest(this);
        patchJsonRequest.setResponseInterceptor(mResponseInterceptor);
        patchJsonRequest.setResponseClazz(mResponseClazz);
        patchJsonRequest.setReqObj(mReqObj);
        patchJsonRequest.setRequestInterceptor(mRequestInterceptor);
        initRequest(patchJsonRequest);
        return patchJsonRequest.build();
    }

    /**
     * Stores the reference itself, not a copy, and it is only read when build runs.
     */
    public PatchJsonBuilder reqObj(Object reqObj) {
        this.mReqObj = reqObj;
        return this;
    }

    public PatchJsonBuilder requestInterceptor(JsonRequestInterceptor requestInterceptor) {
        this.mRequestInterceptor = requestInterceptor;
        return this;
    }

    public PatchJsonBuilder responseClazz(Class responseClazz) {
        this.mResponseClazz = responseClazz;
        return this;
    }

    public PatchJsonBuilder responseInterceptor(JsonResponseInterceptor responseInterceptor) {
        this.mResponseInterceptor = responseInterceptor;
        return this;
    }
}
