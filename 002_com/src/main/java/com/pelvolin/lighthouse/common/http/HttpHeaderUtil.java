package com.pelvolin.lighthouse.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZBaseResponse;
import com.pelvolin.frame.util.Base64Util;

import callback.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests to the app's own services that need the signed-in user: each call goes through
 * {@link ZHttp} with the user's tokens as headers, read from the stored login ("login_user_info"
 * preferences, where the login keeps them, Base64-coded when "isBase64" is set):
 * "Fs-Ck" carries the SSO access token and "token" the login token. Without a login the request
 * goes out without them.
 */
public class HttpHeaderUtil {

    public static final String HEADER_SSO_TOKEN   = "Fs-Ck";
    public static final String HEADER_LOGIN_TOKEN = "token";

    private static final String PREFS = "login_user_info";

    /**
     * The headers of the signed-in user (empty without a login).
     */
    public static Map<String, String> getHeader() {
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        String ssoToken = readToken("token_sso_access");
        if (!TextUtils.isEmpty(ssoToken)) {
            header.put(HEADER_SSO_TOKEN, ssoToken);
        }
        String loginToken = readToken("login_token");
        if (!TextUtils.isEmpty(loginToken)) {
            header.put(HEADER_LOGIN_TOKEN, loginToken);
        }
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

    /**
     * Uploads one file as the multipart field fileKey.
     */
    public static String uploadFile(String url, String fileKey, File file, ZBaseResponse<?> response) {
        return ZHttp.uploadFile(url, getHeader(), fileKey, file, response);
    }

    /**
     * Uploads the files, each under its own field name, with the parameters as form fields.
     */
    public static String uploadFiles(String url, Map<String, File> files, Map<String, ?> params, ZBaseResponse<?> response) {
        return ZHttp.uploadFiles(url, getHeader(), files, params, response);
    }

    /**
     * Uploads the files, each as the multipart field fileKey, with the parameters as form fields.
     */
    public static String uploadFiles(String url, Map<String, ?> params, String fileKey, File[] files,
            ZBaseResponse<?> response) {
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        return ZHttp.uploadFiles(url, getHeader(), params, fileKey, list, response);
    }

    public static String uploadFiles(String url, Map<String, ?> params, String fileKey, List<File> files,
            ZBaseResponse<?> response) {
        return ZHttp.uploadFiles(url, getHeader(), params, fileKey, files, response);
    }

    /**
     * GET for the older screens whose callbacks are {@link RequestCallback}s (DialogRequest and its
     * kin), with the parameters (a Map or a bean, or none) in the query.
     */
    public static String get(String url, Object params, RequestCallback<?> callback) {
        return ZHttp.getWithHeader(url, getHeader(), params, toResponse(callback));
    }

    public static String get(String url, RequestCallback<?> callback) {
        return ZHttp.getWithHeader(url, getHeader(), toResponse(callback));
    }

    /**
     * POST (form) for the older screens whose callbacks are {@link RequestCallback}s.
     */
    public static String post(String url, Object params, RequestCallback<?> callback) {
        return ZHttp.postWithHeader(url, getHeader(), params, toResponse(callback));
    }

    /**
     * Hands each step of a request to the callback: start, the body read by its own
     * parseNetworkResponse, then success or error, and finish.
     */
    private static <T> ZBaseResponse<T> toResponse(final RequestCallback<T> callback) {
        return new ZBaseResponse<T>() {
            @Override
            public T parseResponse(okhttp3.Response response) throws Exception {
                return callback.parseNetworkResponse(response);
            }

            @Override
            public void onStart() {
                callback.onStart(null);
            }

            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void deliverSuccess(okhttp3.Response response, T resObj) {
                callback.deliverSuccess(response, resObj);
            }

            @Override
            public void onSuccess(okhttp3.Response response, T resObj) {
                callback.onSuccess(response, resObj);
            }

            @Override
            public void onError(int code, okhttp3.Call call, Exception e) {
                callback.onError(code, call, e);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        };
    }

    private static String readToken(String key) {
        Context context = Utils.getApp();
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(key, null);
        if (!TextUtils.isEmpty(token) && sp.getBoolean("isBase64", false)) {
            token = new String(Base64Util.decode(token));
        }
        return token;
    }
}
