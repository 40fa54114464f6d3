/*
 * Turns builder state into an OkHttp DELETE with a JSON-typed body, and picks a
 * JsonResponseHandler that parses the reply into either a class or a generic Type.
 */
package com.mideto.base.http.request;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.builder.DeleteBuilder;
import com.mideto.base.http.callable.RequestCallable;
import com.mideto.base.http.handler.JsonResponseHandler;
import com.mideto.base.http.handler.ResponseHandler;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DeleteRequest extends AsyncHttpRequest {

    private Object mReqObj = null;
    private JsonResponseInterceptor mResponseInterceptor = null;
    private Class mResponseClazz = null;
    private Type mResponseType;

    public DeleteRequest(DeleteBuilder builder) {
        super(builder);
    }

    @Override
    public Request buildRequest(RequestCallable callable) {
        // Without a request object the body is an empty string, so a zero-length JSON-typed body
        // is still sent. Otherwise the body is exactly what toString returns; a JSONObject, for
        // example, yields its JSON text.
        String reqStr = "";
        if (getReqObj() != null) {
            reqStr = getReqObj().toString();
        }
        return mBuilder.delete(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqStr)).build();
    }

    @Override
    public AsyncHttpTask build() {
        // initRequest runs before this request is wrapped in a task.
        initRequest();
        return new AsyncHttpTask(this);
    }

    /**
     * 构建ResponseHandler，此ResponseHandler处理json返回数据
     */
    @Override
    public ResponseHandler buildResponseHandler(RequestCallable callable) {
        // A class set through setResponseClazz takes priority over a Type. If neither is set, the
        // handler receives a null Type.
        if (mResponseClazz != null) {
            return new JsonResponseHandler(mResponseClazz, mResponseInterceptor, callable);
        }
        return new JsonResponseHandler(mResponseType, mResponseInterceptor, callable);
    }

    public void setResponseInterceptor(JsonResponseInterceptor responseInterceptor) {
        mResponseInterceptor = responseInterceptor;
    }

    public void setResponseClazz(Class responseClazz) {
        this.mResponseClazz = responseClazz;
    }

    public void setmResponseType(Type mResponseType) {
        this.mResponseType = mResponseType;
    }

    public void setReqObj(Object reqObj) {
        this.mReqObj = reqObj;
    }

    /**
     * Read by buildRequest, so it must be set before the request is built.
     */
    public Object getReqObj() {
        return mReqObj;
    }
}
