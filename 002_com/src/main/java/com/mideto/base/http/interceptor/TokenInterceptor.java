/*
 * Inspects each response body after the call returns, treating it as JSON, and does not consume
 * the body for later readers. When the "code" field is 1002 or 1000, it cancels all requests
 * through AsyncHttpUtil. It then broadcasts an intent whose action is the app's package name and
 * whose "Reason" extra holds a message. The response is returned as received in every case.
 */
package com.mideto.base.http.interceptor;

import android.content.Intent;

import com.mideto.base.ContextManager;
import com.mideto.base.http.AsyncHttpUtil;
import com.mideto.base.log.LogManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token过期拦截器
 */

public class TokenInterceptor implements Interceptor {

    private static final String TAG = TokenInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        // The charset comes from Content-Type, defaulting to UTF-8. An unsupported name is caught
        // and leaves charset at UTF-8.
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        String rBody = buffer.clone().readString(charset);

        try {
            JSONObject jsonObject = new JSONObject(rBody);
            // optInt returns 0 when "code" is absent, so neither case matches.
            int code = jsonObject.optInt("code");

            // Built once for both cases and left unused for other codes.
            Intent intent = new Intent();
            intent.setAction(ContextManager.getContext().getPackageName());

            switch (code) {
                case 1002:// token过期
                    // Pending requests are cancelled before the broadcast goes out.
                    AsyncHttpUtil.cancelAll();
                    LogManager.d(TAG, String.format("%s请求token过期，发送广播(action=%s)...",
                            request.url().toString(), ContextManager.getContext().getPackageName()));
                    intent.putExtra("Reason", "您的登录已过期，请重新登录");
                    ContextManager.getContext().sendBroadcast(intent);
                    break;
                case 1000:// token 失效
                    AsyncHttpUtil.cancelAll();
                    LogManager.d(TAG, String.format("%s请求token失效，发送广播(action=%s)...",
                            request.url().toString(), ContextManager.getContext().getPackageName()));
                    intent.putExtra("Reason", "您的登录已失效，请重新登录");
                    ContextManager.getContext().sendBroadcast(intent);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
