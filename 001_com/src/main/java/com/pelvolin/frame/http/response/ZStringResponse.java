/*
 * Reads the reply body as raw text; the three constructors pass their activity and message
 * arguments to the base class unchanged.
 */
package com.pelvolin.frame.http.response;

import android.app.Activity;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A callback that receives the reply body as text, unparsed.
 */
public abstract class ZStringResponse extends ZBaseResponse<String> {

    public ZStringResponse() {
        super();
    }

    public ZStringResponse(Activity barActy) {
        super(barActy);
    }

    public ZStringResponse(Activity barActy, String barMsg) {
        super(barActy, barMsg);
    }

    @Override
    public String parseResponse(Response response) throws Exception {
        // A missing body becomes an empty string, so the success path is never handed null.
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
