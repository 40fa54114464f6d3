/*
 * OkHttp interceptor that passes each request on unchanged and, only while the release flag is
 * false, logs request and response headers and bodies at error level before returning the
 * response.
 */
package com.pelvolin.lighthouse.beijing.http;

import android.util.Log;

import com.pelvolin.qhdj.BuildConfigyewu;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 打印日志
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = HttpLogInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed runs first so the logged headers and body come from the real response; any
        // exception from logging is caught below, so the call still returns.
        Response response = chain.proceed(request);
        if (!BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            try {
                String reqHeaders = "";
                String resHeaders = "";
                reqHeaders = request.headers().toString();
                resHeaders = response.headers().toString();
                // String.valueOf prints the RequestBody object's own toString and yields "null"
                // for a request with no body, such as a GET.
                String requestStr = String.valueOf(request.body());

                Log.e(TAG, "req header" + reqHeaders);
                Log.e(TAG, "req body:" + requestStr);
                // peekBody copies the body without consuming it, so the caller can still read the
                // response; Long.MAX_VALUE lets the whole body be buffered in memory.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                String responseStr = responseBody.string();
                Log.e(TAG, "res header" + resHeaders);
                Log.e(TAG, "res:" + responseStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

}
