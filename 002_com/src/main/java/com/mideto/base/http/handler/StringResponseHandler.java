/*
 * Turns a successful byte response into a UTF-8 string and passes it to a StringRequestCallable.
 * The byte hook first runs the parent's handling, then decodes and forwards the text; a null body
 * is forwarded as null.
 */
package com.mideto.base.http.handler;

import com.mideto.base.http.callable.RequestCallable;
import com.mideto.base.http.callable.StringRequestCallable;
import com.mideto.base.http.utils.AsyncHttpLog;

import java.io.UnsupportedEncodingException;

public class StringResponseHandler extends ResponseHandler {

    private final String TAG = StringResponseHandler.class.getSimpleName();

    public StringResponseHandler(RequestCallable callable) {
        super(callable);
    }

    @Override
    protected void onSuccess(byte[] response) {
        super.onSuccess(response);
        String content;
        try {
            content = response == null ? null : new String(response, "UTF-8");
            onSuccess(content);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run.
            AsyncHttpLog.e(TAG, "不支持该编码");
        }
    }

    protected void onSuccess(String response) {
        AsyncHttpLog.i(TAG, response);
        // A missing or wrongly typed callback is only logged, so the response text is dropped.
        if (mCallable == null || !(mCallable instanceof StringRequestCallable)) {
            AsyncHttpLog.w(TAG, "回调类型错误！");
            return;
        }
        ((StringRequestCallable) mCallable).onSuccess(response);
    }
}
