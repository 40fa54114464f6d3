package com.pelvolin.lighthouse.common.http;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * Hands a failed raw request (one read as a plain string and parsed by hand) on to the caller's
 * typed callback: the failure's code and readable message go to
 * {@link ZResponse#onError(int, String)}, as if the typed request itself had failed.
 */
public class ErrorHandler {

    public static void handleError(Exception t, int code, ZResponse<?> zResponse) {
        if (t != null) {
            t.printStackTrace();
        }
        if (zResponse == null) {
            return;
        }
        zResponse.onError(code, ZHttp.errorMessage(code, t));
    }
}
