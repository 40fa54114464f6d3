package com.pelvolin.frame.http;

import com.pelvolin.frame.http.response.ZBaseResponse;
import com.pelvolin.frame.http.response.ZFileResponse;

/**
 * Screens keep the tags of their running requests (usually in a String[]) and cancel them here when
 * they close. The request methods are {@link ZHttp}'s, returning the tag to keep.
 */
public class RequestCanceller {

    /**
     * Cancels the requests of these tags; null entries are skipped.
     */
    public static void cancel(String... tags) {
        ZHttp.cancelRequest(tags);
    }

    public static void cancelRequest(String... tags) {
        ZHttp.cancelRequest(tags);
    }

    public static void cancelAll(String... tags) {
        ZHttp.cancelRequest(tags);
    }

    public static String request(String url, ZBaseResponse<?> response) {
        return ZHttp.get(url, response);
    }

    public static String request(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.get(url, params, response);
    }

    public static String get(String url, ZBaseResponse<?> response) {
        return ZHttp.get(url, response);
    }

    public static String get(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.get(url, params, response);
    }

    public static String post(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.post(url, params, response);
    }

    public static String postJson(String url, Object body, ZBaseResponse<?> response) {
        return ZHttp.postJson(url, body, response);
    }

    public static String download(String url, ZFileResponse response) {
        return ZHttp.downLoadFile(url, response);
    }
}
