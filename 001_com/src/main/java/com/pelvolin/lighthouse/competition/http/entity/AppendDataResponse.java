/*
 * A response callback base that lets a caller attach any object when building it and get that
 * object back on success. The two-argument onSuccess forwards to the abstract three-argument form,
 * passing the stored obj.
 */
package com.pelvolin.lighthouse.competition.http.entity;

import android.app.Activity;

import com.pelvolin.frame.http.BaseReply;
import com.pelvolin.frame.http.callback.ResponseCallback;

import okhttp3.Response;

/**
 * 回调
 */
public abstract class AppendDataResponse<T extends BaseReply> extends ResponseCallback<T> {

    /**
     * Only the (Class, Object) constructor sets this field. With any other constructor, subclasses
     * receive null as obj in onSuccess.
     */
    private Object obj;

    public AppendDataResponse(Class clazz) {
        super(clazz);
    }

    public AppendDataResponse(Class clazz, Activity activity) {
        super(clazz, activity);
    }

    public AppendDataResponse(Class clazz, Activity activity, String errorMsg) {
        super(clazz, activity, errorMsg);
    }

    public AppendDataResponse(Class clazz, Object obj) {
        super(clazz);
        this.obj = obj;
    }

    public abstract void onSuccess(Response response, T result, Object obj);

    @Override
    public void onSuccess(Response response, T result) {
        onSuccess(response, result, obj);
    }
}
