package com.pelvolin.qhdj;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit factory of the gateway services. Every API method takes its full address through
 * {@code @Url}, so the base address only has to be a valid one. Each request carries the stored
 * sign-in token and is tagged with the identifier of the presenter that sent it.
 */
public class RetrofitNetNew2 {

    private static OkHttpClient client;

    public static synchronized void config() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = SPUtils.getInstance().getString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    public static synchronized <T> T build(Class<T> api, Object identifier) {
        if (client == null) {
            config();
        }
        final OkHttpClient shared = client;
        return new Retrofit.Builder()
                .baseUrl(BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/")
                .callFactory(request -> shared.newCall(request.newBuilder().tag(Object.class, identifier).build()))
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks update screens, so they run on the main thread (Retrofit's own
                // choice on Android, which it detects only on the Dalvik VM).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(api);
    }
}
