package com.pelvolin.qhdj;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP client of the sign-in host (SERVER_ISERVICE_NEW3), set up at start beside RetrofitNetNew2.
 */
public class RetrofitNetNew3 {

    private static OkHttpClient client;

    public static synchronized void config() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
