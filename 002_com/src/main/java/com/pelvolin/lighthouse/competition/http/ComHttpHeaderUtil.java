package com.pelvolin.lighthouse.competition.http;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZBaseResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;

import java.util.Map;

/**
 * Requests to the competition (知识竞赛) services and the other services that share its sign-in:
 * each call carries the signed-in user's tokens as headers ({@link HttpHeaderUtil#getHeader()}),
 * plus a JSON Accept header, so the service answers with the reply beans the callers parse.
 */
public class ComHttpHeaderUtil {

    public static Map<String, String> getHeader() {
        Map<String, String> header = HttpHeaderUtil.getHeader();
        header.put("Accept", "application/json");
        return header;
    }

    public static String get(String url, ZBaseResponse<?> response) {
        return ZHttp.getWithHeader(url, getHeader(), response);
    }

    /**
     * GET with the parameters (a Map or a bean) in the query.
     */
    public static String get(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.getWithHeader(url, getHeader(), params, response);
    }

    /**
     * POST with the parameters (a Map or a bean) as a form.
     */
    public static String post(String url, Object params, ZBaseResponse<?> response) {
        return ZHttp.postWithHeader(url, getHeader(), params, response);
    }

    /**
     * POST with the object (a bean, a Map or JSON text) as the JSON body.
     */
    public static String postJson(String url, Object body, ZBaseResponse<?> response) {
        return ZHttp.postJsonWithHeader(url, getHeader(), body, response);
    }
}
