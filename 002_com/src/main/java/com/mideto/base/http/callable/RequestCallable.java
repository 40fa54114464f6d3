/*
 * Base callback for an HTTP request: subclasses must handle failures, and may override the empty
 * start, success, header, finish and cancel hooks. A numeric id can be stored and read back.
 */
package com.mideto.base.http.callable;

import java.util.List;
import java.util.Map;

public abstract class RequestCallable {

    /**
     * Zero until setId is called.
     */
    protected long mId = 0;

    /**
     * 请求开始前回调
     */
    public void onStart() {

    }

    /**
     * 请求成功回调
     */
    public void onSuccess(byte[] response) {

    }

    /**
     * 响应头信息
     */
    public void onSuccess(Map<String, List<String>> headers) {
    }

    /**
     * 请求失败回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    public abstract void onFailed(int errorCode, String errorMessage);

    /**
     * 请求完毕后回调
     */
    public void onFinish() {

    }

    /**
     * 请求取消回调
     */
    public void onCancel() {

    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }
}
