/*
 * Sends a request whose JSON-typed body is the request object's toString() text, and picks a JSON
 * response handler from either a response class or a reflective Type. build() runs the inherited
 * initRequest() and then wraps this request in an AsyncHttpTask. buildRequest and
 * buildResponseHandler read the fields filled by the setters, so a setter only has an effect if it
 * is called before these methods run.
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
    public AsyncHttpTask build() {
        initRequest();
        return new AsyncHttpTask(this);
    }

    @Override
    public Request buildRequest(RequestCallable callback) {
        // With no request object the body is an empty string rather than no body, so the request
        // still carries a zero-length application/json body.
        String reqStr = "";
        if (getReqObj() != null) {
            // No request interceptor is consulted here, so the object's own toString() must
            // already produce the intended JSON text.
            reqStr = getReqObj().toString();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqStr);
        return mBuilder.d(body).b();
    }

    @Override
    public ResponseHandler buildResponseHandler(RequestCallable callback) {
        // A response class, when set, wins over mResponseType. If neither is set, the handler is
        // given a null Type.
        if (mResponseClazz != null) {
            return new JsonResponseHandler(mResponseClazz, mResponseInterceptor, callback);
        } else {
            return new JsonResponseHandler(mResponseType, mResponseInterceptor, callback);
        }

    }

    public Object getReqObj() {
        return mReqObj;
    }

    public void setReqObj(Object mReqObj) {
        this.mReqObj = mReqObj;
    }

    public void setResponseClazz(Class mResponseClazz) {
        this.mResponseClazz = mResponseClazz;
    }

    public void setResponseInterceptor(JsonResponseInterceptor mResponseInterceptor) {
        this.mResponseInterceptor = mResponseInterceptor;
    }

    public void setmResponseType(Type mResponseType) {
        this.mResponseType = mResponseType;
    }


}
