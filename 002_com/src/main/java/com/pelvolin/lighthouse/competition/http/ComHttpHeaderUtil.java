package com.pelvolin.lighthouse.competition.http;

import com.pelvolin.frame.http.response.ZBaseResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;

/**
 * Requests to the knowledge-competition and exam services: like every call to the app's own
 * services they carry the signed-in user's tokens as headers ({@link HttpHeaderUtil#getHeader()}).
 */
public class ComHttpHeaderUtil {

    public static String get(String url, ZBaseResponse<?> response) {
        return HttpHeaderUtil.get(url, response);
    }

    /**
     * GET with the parameters (a Map or a bean) in the query.
     */
    public static String get(String url, Object params, ZBaseResponse<?> response) {
        return HttpHeaderUtil.get(url, params, response);
    }

    /**
     * POST with the parameters (a Map or a bean) as a form.
     */
    public static String post(String url, Object params, ZBaseResponse<?> response) {
        return HttpHeaderUtil.post(url, params, response);
    }

    /**
     * POST with the object (a bean, a Map or JSON text) as the JSON body.
     */
    public static String postJson(String url, Object body, ZBaseResponse<?> response) {
        return HttpHeaderUtil.postJson(url, body, response);
    }
}
