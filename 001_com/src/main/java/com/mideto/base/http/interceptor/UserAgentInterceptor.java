/*
 * Replaces the User-Agent header on each request with a stored value. That value comes from
 * AsyncHttpConst.sUserAgent by default, or from the constructor. It is escaped first so every
 * character is printable ASCII or a tab, since OkHttp rejects other characters in header values.
 */
package com.mideto.base.http.interceptor;

import com.mideto.base.http.AsyncHttpConst;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于动态替换UserAgent
 */
public class UserAgentInterceptor implements Interceptor {

    private String mUserAgent;

    public UserAgentInterceptor() {
        // The value is read once at construction, so a later reassignment of sUserAgent does not
        // reach this instance.
        mUserAgent = AsyncHttpConst.sUserAgent;
    }

    public UserAgentInterceptor(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Removing first leaves exactly one User-Agent header.
        request = request.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", checkUserAgent(mUserAgent)).build();
        return chain.proceed(request);
    }

    // 将控制字符和非ASCII字符转义为\\uXXXX形式
    private String checkUserAgent(String userAgent){
        StringBuilder newUserAgent = new StringBuilder();
        int userAgentLength = userAgent.length();
        for (int index = 0; index < userAgentLength; index++) {
            char c = userAgent.charAt(index);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                newUserAgent.append(String.format("\\u%04x", (int) c));
            } else {
                newUserAgent.append(c);
            }
        }
        return newUserAgent.toString();
    }
}
