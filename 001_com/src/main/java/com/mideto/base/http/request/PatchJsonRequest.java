/*
 * Builds a request with a JSON-typed body and a JSON response handler. buildRequest turns the
 * request object into text, using the request interceptor's convertJsonToObj when one is set and
 * toString() otherwise. buildResponseHandler passes the response interceptor and either a response
 * class or a Type to JsonResponseHandler. build() runs initRequest() and then wraps this request
 * in an AsyncHttpTask.
 */
package com.mideto.base.http.request;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.builder.PatchJsonBuilder;
import com.mideto.base.http.callable.RequestCallable;
import com.mideto.base.http.handler.JsonResponseHandler;
import com.mideto.base.http.handler.ResponseHandler;
import com.mideto.base.http.interceptor.JsonRequestInterceptor;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 更新json请求
 */
public class PatchJsonRequest extends AsyncHttpRequest {

    private Object mReqObj = null;
    private JsonResponseInterceptor mResponseInterceptor = null;
    /**
     * This interceptor is only consulted when mReqObj is also non-null.
     */
    private JsonRequestInterceptor mRequestInterceptor = null;
    private Class mResponseClazz = null;
    private Type mResponseType;

    public PatchJsonRequest(PatchJsonBuilder builder) {
        super(builder);
    }

    @Override
    public AsyncHttpTask build() {
        initRequest();
        return new AsyncHttpTask(this);
    }

    @Override
    public Request buildRequest(RequestCallable callback) {
        String reqStr = "";
        // Both the interceptor and the object must be present for the conversion path. For
        // example, an object with no interceptor falls back to its toString(), and an interceptor
        // with no object leaves reqStr as "".
        if (getRequestInterceptor() != null && getReqObj() != null) {
            reqStr = getRequestInterceptor().convertJsonToObj(getReqObj());
        } else {
            if (getReqObj() != null) {
                reqStr = getReqObj().toString();
            }
        }
        // The body is always built, even from "", so a request with nothing set still sends a
        // zero-length application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqStr);
        return mBuilder.i(body).b();
    }

    @Override
    public ResponseHandler buildResponseHandler(RequestCallable callback) {
        // The response class takes precedence. getmResponseType() is used only when no class is
        // set, and it may itself be null.
        if (getResponseClazz() != null)
            return new JsonResponseHandler(getResponseClazz(), getResponseInterceptor(), callback);
        else return new JsonResponseHandler(getmResponseType(), getResponseInterceptor(), callback);
    }

    public Object getReqObj() {
        return mReqObj;
    }

    public JsonRequestInterceptor getRequestInterceptor() {
        return mRequestInterceptor;
    }

    public Class getResponseClazz() {
        return mResponseClazz;
    }

    public JsonResponseInterceptor getResponseInterceptor() {
        return mResponseInterceptor;
    }

    public Type getmResponseType() {
        return mResponseType;
    }

    public void setReqObj(Object mReqObj) {
        this.mReqObj = mReqObj;
    }

    public void setRequestInterceptor(JsonRequestInterceptor mRequestInterceptor) {
        this.mRequestInterceptor = mRequestInterceptor;
    }

    public void setResponseClazz(Class mResponseClazz) {
        this.mResponseClazz = mResponseClazz;
    }

    public void setResponseInterceptor(JsonResponseInterceptor mResponseInterceptor) {
        this.mResponseInterceptor = mResponseInterceptor;
    }

}
