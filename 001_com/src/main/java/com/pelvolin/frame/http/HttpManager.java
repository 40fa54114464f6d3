package com.pelvolin.frame.http;

import com.pelvolin.frame.http.response.ZBaseResponse;

/**
 * The older screens' name for the request entry: posts a form through {@link ZHttp} and cancels by
 * the returned tags.
 */
public class HttpManager {

    public static String post(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.post(url, params, response);
    }

    public static void cancel(String... tags) {
        ZHttp.cancelRequest(tags);
    }

    public static void cancelRequest(String... tags) {
        ZHttp.cancelRequest(tags);
    }

    public static void cancelRequests(String... tags) {
        ZHttp.cancelRequest(tags);
    }
}
