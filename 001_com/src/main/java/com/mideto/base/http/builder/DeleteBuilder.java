/*
 * Collects the settings for an HTTP DELETE call through chained setters and, on build, turns them
 * into an AsyncHttpTask by way of a DeleteRequest. Each setter stores one value and returns the
 * same builder. build copies every stored value onto a fresh request, then hands it to
 * initRequest, then calls the request's own build.
 */
package com.mideto.base.http.builder;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;
import com.mideto.base.http.request.DeleteRequest;

import java.lang.reflect.Type;

public class DeleteBuilder extends RequestBuilder<DeleteBuilder> {
    private Object mReqObj = null;
    private JsonResponseInterceptor mResponseInterceptor = null;
    private Class mResponseClazz = null;
    private Type mResponseType;

    /**
     * Makes a new DeleteRequest on each call, so the builder can be built again. Values whose
     * setter was never called reach the request as null.
     */
    @Override
    public AsyncHttpTask build() {
        DeleteRequest deleteRequest = new DeleteRequest(this);
        deleteRequest.setReqObj(mReqObj);
        deleteRequest.setResponseClazz(mResponseClazz);
        deleteRequest.setmResponseType(mResponseType);
        deleteRequest.setResponseInterceptor(mResponseInterceptor);
        initRequest(deleteRequest);
        return deleteRequest.build();
    }

    public DeleteBuilder reqObj(Object reqObj) {
        this.mReqObj = reqObj;
        return this;
    }

    public DeleteBuilder responseClazz(Class responseClazz) {
        this.mResponseClazz = responseClazz;
        return this;
    }

    public DeleteBuilder responseInterceptor(JsonResponseInterceptor responseInterceptor) {
        this.mResponseInterceptor = responseInterceptor;
        return this;
    }

    public DeleteBuilder responseType(Type responseType) {
        this.mResponseType = responseType;
        return this;
    }

}
