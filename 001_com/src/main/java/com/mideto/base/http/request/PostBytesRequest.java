/*
 * Sends a raw byte array as an octet-stream body and hands the response to a plain ResponseHandler
 * built with the caller's callback. build() runs initRequest() and then wraps this request in an
 * AsyncHttpTask.
 */
package com.mideto.base.http.request;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.ContentType;
import com.mideto.base.http.builder.PostBytesBuilder;
import com.mideto.base.http.callable.RequestCallable;
import com.mideto.base.http.handler.ResponseHandler;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Post Byte 请求
 */
public class PostBytesRequest extends AsyncHttpRequest {

    private byte[] mBuffer = null;

    public PostBytesRequest(PostBytesBuilder builder) {
        super(builder);
    }

    @Override
    public AsyncHttpTask build() {
        initRequest();
        return new AsyncHttpTask(this);
    }

    @Override
    public Request buildRequest(RequestCallable callback) {
        // A null buffer is replaced by an empty array and stored in the field, so later
        // getBuffer() calls return that empty array instead of null.
        if (getBuffer() == null) {
            mBuffer = new byte[]{};
        }

        // The media type comes from the ContentType octetStream value rather than a literal
        // string.
        RequestBody body = RequestBody.create(MediaType.parse(ContentType.octetStream.getValue()), getBuffer());
        return mBuilder.j(body).b();
    }

    @Override
    public ResponseHandler buildResponseHandler(RequestCallable callback) {
        return new ResponseHandler(callback);
    }

    public byte[] getBuffer() {
        return mBuffer;
    }

    public void setBuffer(byte[] buffer) {
        mBuffer = buffer;
    }

}
