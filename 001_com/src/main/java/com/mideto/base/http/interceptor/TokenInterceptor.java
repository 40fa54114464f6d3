/*
 * Inspects each completed response body as JSON and looks for session-ending values in its
 * top-level "code" field. For 1000 or 1002 it cancels all requests through AsyncHttpUtil. It then
 * sends a broadcast whose action is the app package name, with a "Reason" extra holding a message
 * for the user. The body is decoded from a cloned buffer, so the response is returned with its
 * body intact. Other codes and non-JSON bodies pass through with no action.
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

public class TokenInterceptor implements Interceptor {

    private static final String TAG = TokenInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A null body has nothing to inspect, so the response is returned as is.
        if (responseBody == null) {
            return response;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // An unsupported declared charset is printed and UTF-8 is kept.
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        Buffer cloneBuffer = buffer.clone();
        // There is no size cap here, so the whole body is decoded to a string on every response.
        String bodyString = cloneBuffer.readString(charset);

        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            // optInt gives 0 when "code" is absent or not numeric, and 0 falls through to default.
            int statusCode = jsonObject.optInt("code");
            // The intent is built for every JSON response but is sent only in the 1000 and 1002
            // branches.
            Intent intent = new Intent();
            intent.setAction(ContextManager.getContext().getPackageName());// 这里可以用app的包名或者其他字符串
            switch (statusCode) {
                // token失效
                case 1000:
                    //cancel掉所有请求
                    AsyncHttpUtil.cancelAll();
                    LogManager.d(TAG, String.format("%s请求token失效，发送广播(action=%s)...", request.url().toString(),
                            ContextManager.getContext().getPackageName()));
                    intent.putExtra("Reason", "您的登录已失效，请重新登录");
                    // 发送广播，由广播接收者来处理
                    ContextManager.getContext().sendBroadcast(intent);
                    break;
                // token过期
                case 1002:
                    AsyncHttpUtil.cancelAll();
                    LogManager.d(TAG, String.format("%s请求token过期，发送广播(action=%s)...", request.url().toString(),
                            ContextManager.getContext().getPackageName()));
                    intent.putExtra("Reason", "您的登录已过期，请重新登录");
                    // 发送广播，由广播接收者来处理
                    ContextManager.getContext().sendBroadcast(intent);
                    break;
                default:
            }
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an array or plain text, lands here. It is
            // only printed, and the response is still returned.
            e.printStackTrace();
        }
        return response;
    }

}
