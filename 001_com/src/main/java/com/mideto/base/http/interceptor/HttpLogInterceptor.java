/*
 * OkHttp interceptor that logs each call around chain.proceed. Before the call it logs the request
 * method, URL, headers and body text. After the call it logs the elapsed time, then the response
 * code, URL and body text. Any body larger than the 5 KB cap is logged as a fixed notice instead
 * of its text. The response body is decoded from a cloned buffer, so the returned response still
 * carries its full, unread body.
 */
package com.mideto.base.http.interceptor;

import com.mideto.base.log.LogManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = HttpLogInterceptor.class.getSimpleName();
    /**
     * 1024 * 5 = 5120 bytes, so a 5121-byte body is logged only as the notice.
     */
    private static final long MAX_LOGGING_SIZE = 1024 * 5;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String requestData = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer requestByteString = new Buffer();
            // Serialises the request body into a local buffer so it can be decoded as text for the
            // log.
            requestBody.writeTo(requestByteString);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the Content-Type charset when one is declared and UTF-8 otherwise. No catch
                // surrounds this call, so an unsupported charset throws out of intercept.
                charset = contentType.charset(charset);
            }

            if (requestByteString.size() > getMaxLoggingSize()) {
                requestData = "The data is too large to print! MAX_LOGGING_SIZE = " + MAX_LOGGING_SIZE;
            } else {
                requestData = requestByteString.readString(charset);
            }
        }
        LogManager.d(TAG,
                "\n" + "发送请求: method：" + request.method() + "\n" + "url：" + request.url() + "\n" + "请求头：" + request.headers() + "\n" + "请求参数: " + requestData);

        // nanoTime is used only for the difference. That difference covers the rest of the chain
        // plus the network round trip, and toMillis truncates it to whole milliseconds.
        long startTime = System.nanoTime();
        Response response = chain.proceed(request);

        long endTime = System.nanoTime();
        LogManager.d(TAG, "请求花费；" + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + "ms");

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        // Reading from a clone leaves the source buffer untouched, so later readers of the
        // returned response still get every byte.
        Buffer cloneBuffer = buffer.clone();
        String bodyString = "The data is too large to print! MAX_LOGGING_SIZE = " + MAX_LOGGING_SIZE;
        if (cloneBuffer.size() <= getMaxLoggingSize()) {
            bodyString = cloneBuffer.readString(charset);
        }
        LogManager.d(TAG, "\n" + "收到响应: code:" + response.code() + "\n" + "请求url：" + response.request().url() + "\n" + "响应: " + bodyString);
        return response;
    }

    private long getMaxLoggingSize() {
        return MAX_LOGGING_SIZE;
    }
}
