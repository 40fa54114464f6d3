package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The reply of one meeting server request: the response whose body is the reply's data, or the
 * error code (the server's code, or 2001 when the server could not be reached).
 */
public interface HttpCallback {

    void success(Call call, Response response);

    void fail(Call call, int errorCode);
}
