/*
 * Passes every request through the OkHttp chain unchanged and returns the server's response. Only
 * when BuildConfigyewu.SERVER_IS_RELEASE_URL is false does it also write request and response
 * headers and bodies to the error log.
 */
package com.pelvolin.lighthouse.newebranch.http;

import android.util.Log;

import com.pelvolin.qhdj.BuildConfigyewu;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpLogInterceptor implements Interceptor{
    private static final String TAG = HttpLogInterceptor.class.getSimpleName();
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response=chain.proceed(request);
        if(!BuildConfigyewu.SERVER_IS_RELEASE_URL){
            try {
                String reqHead = request.headers().toString();
                String resHead = response.headers().toString();

                Log.e(TAG,"req header"+reqHead);
                // Concatenation logs whatever the RequestBody's toString gives, and logs "null"
                // for a request without a body.
                Log.e(TAG,"req body:"+request.body());
                // peek so the original response body stays readable for the caller
                ResponseBody responseBody1 = response.peekBody(Long.MAX_VALUE);
                String res = responseBody1.string();

                Log.e(TAG,"res header"+resHead);
                Log.e(TAG,"res:"+res);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return response;
    }
}
