/*
 * OkHttp interceptor that passes each request down the chain. Only when the release flag is off,
 * it logs the request and response headers, the request body object and a copy of the response
 * body at error level. It then returns the response unchanged.
 */
package com.pelvolin.lighthouse10.beijing.http;

import android.util.Log;

import java.io.IOException;

import com.pelvolin.qhdj.BuildConfigyewu;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "HttpLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The call goes through before any logging, so an IOException from it propagates and
        // nothing is logged for that request.
        Response response = chain.proceed(request);
        if (!BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            try {
                String reqContent = request.headers().toString();
                String respContent = response.headers().toString();
                Log.e(TAG, "req header" + reqContent);
                Log.e(TAG, "req body:" + request.body());
                // peekBody buffers a separate copy of the body, so the response handed back can
                // still be read in full by the caller.
                String respBodyContent = response.peekBody(Long.MAX_VALUE).string();
                Log.e(TAG, "res header" + respContent);
                Log.e(TAG, "res:" + respBodyContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }
}
