/*
 * Adapts ZResponse's two-argument success callback into a three-argument one that also receives an
 * object supplied when the handler was built. This lets a request carry context that its success
 * handler can use.
 */
package com.pelvolin.lighthouse.competition.http.entity;

import android.app.Activity;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public abstract class AppendDataResponse<T extends ZReply> extends ZResponse<T> {
    private Object obj;

    public AppendDataResponse(Class clazz) {
        super(clazz);
    }

    public AppendDataResponse(Class clazz, Activity barActy) {
        super(clazz, barActy);
    }

    public AppendDataResponse(Class clazz, Activity barActy, String barMsg) {
        super(clazz, barActy, barMsg);
    }

    /**
     * Only this constructor sets obj; the other three leave it null, so onSuccess then receives
     * null as its third argument.
     */
    public AppendDataResponse(Class clazz, Object obj) {
        super(clazz);
        this.obj = obj;
    }

    @Override
    public void onSuccess(Response response, T resObj) {
        onSuccess(response, resObj, obj);
    }

    public abstract void onSuccess(Response response, T resObj, Object obj);
}
