/*
 * Response callback that passes an extra object to its success handler: the constructor taking obj
 * stores it, and the inherited onSuccess hands it on to the abstract three-argument version that
 * subclasses implement.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import android.app.Activity;

import app.http.ApiResponse;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public abstract class AppendDataResponse<T extends ApiResponse> extends ZResponse<T> {
    /**
     * Null unless the constructor taking obj was used.
     */
    private Object obj;


    public AppendDataResponse(Class clazz) {
        super(clazz);
    }

    public AppendDataResponse(Class clazz, Activity activity) {
        super(clazz, activity);
    }

    public AppendDataResponse(Class clazz, Activity activity, String tip1) {
        super(clazz, activity, tip1);
    }

    public AppendDataResponse(Class clazz, Object obj) {
        super(clazz);
        this.obj = obj;
    }

    @Override
    public void onSuccess(Response response, T t) {
        onSuccess(response, t, obj);
    }

    public abstract void onSuccess(Response response, T data, Object obj);
}
