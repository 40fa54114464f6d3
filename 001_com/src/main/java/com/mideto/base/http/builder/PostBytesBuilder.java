/*
 * Holds a raw byte array for a POST call and builds it into an AsyncHttpTask through a
 * PostBytesRequest.
 */
package com.mideto.base.http.builder;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.request.PostBytesRequest;

public class PostBytesBuilder extends RequestBuilder<PostBytesBuilder> {
    private byte[] mBuffer = null;

    /**
     * init runs at construction, before any setter on this builder.
     */
    public PostBytesBuilder() {
        init();
    }

    @Override
    public AsyncHttpTask build() {
        PostBytesRequest postBytesRequest = new PostBytesRequest(this);
        postBytesRequest.setBuffer(mBuffer);
        initRequest(postBytesRequest);
        return postBytesRequest.build();
    }

    public PostBytesBuilder buffer(byte[] buffer) {
        this.mBuffer = buffer;
        return this;
    }
}
