/*
 * Adds a nonce header and a sign header to outgoing OkHttp requests, except those whose path
 * contains the terminal log upload segment. The sign is CryptoUtil.encrypt over the nonce joined
 * with a timestamp corrected by the static offset AsyncHttpClient.serverTimeDeviation. That offset
 * is filled lazily on the first signed request by a blocking GET to
 * AsyncHttpClient.queryServerTimePath. The check-and-fetch and the forwarding of the request all
 * run while holding the lock on AsyncHttpClient.class, so requests signed here go out one at a
 * time.
 */
package com.mideto.base.http.interceptor;

import android.text.TextUtils;

import com.mideto.base.http.AsyncHttpClient;
import com.mideto.base.log.LogManager;
import com.mideto.base.util.CryptoUtil;

import java.io.IOException;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 添加签名
 */
public class SignInterceptor implements Interceptor {

    private static final String TAG = "SignInterceptor";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request param = chain.request();
        // Runs before the path check, so excluded log uploads still trigger crypto setup.
        checkCryptoInit();
        String path = param.url().encodedPath();
        // Log uploads are forwarded unchanged, skipping both the time sync and signing.
        if (path.contains("ecm/terminalLog/upload")) {
            return chain.proceed(param);
        }
        synchronized (AsyncHttpClient.class) {
            checkOrUpdateTimeDeviation();
            String nonce = String.valueOf(random());
            long clientTime = System.currentTimeMillis();
            long calibrationTime = clientTime + AsyncHttpClient.serverTimeDeviation;
            String sign = sign(nonce, String.valueOf(calibrationTime));
            // Removing before adding leaves exactly one value per header, replacing any the caller
            // set.
            Request newParam = param.newBuilder()
                    .removeHeader("nonce").removeHeader("sign")
                    .addHeader("nonce", nonce).addHeader("sign", sign)
                    .build();
            return chain.proceed(newParam);
        }
    }

    private long random() {
        // nextInt(8999) yields 0..8998, so the result is 1000..9998, always four digits.
        return RANDOM.nextInt(8999) + 1000;
    }

    private String sign(String nonce, String time) {
        // Plain concatenation before encryption: nonce "1234" and time "995000" give "1234995000".
        return CryptoUtil.encrypt(nonce + time);
    }

    private void checkCryptoInit() {
        if (CryptoUtil.getCryptoType() == null) {
            LogManager.d(TAG, "初始化Crypto");
            CryptoUtil.initCryptoType();
            LogManager.d(TAG, "初始化Crypto完成：" + CryptoUtil.getCryptoType());
        }
    }

    /**
     * Does nothing once the offset holds any value, so a failed sync is not retried and requests
     * use the client clock.
     */
    private void checkOrUpdateTimeDeviation() {
        if (AsyncHttpClient.serverTimeDeviation == null) {
            if (TextUtils.isEmpty(AsyncHttpClient.queryServerTimePath)) {
                LogManager.d(TAG, "服务器地址为空，无法同步服务器时间");
                AsyncHttpClient.serverTimeDeviation = 0L;
            } else {
                // 默认处理为0（同步失败，将按客户端时间处理）
                AsyncHttpClient.serverTimeDeviation = 0L;
                // A bare client has no interceptors, so the time request itself goes out unsigned.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .build();

                String url = AsyncHttpClient.queryServerTimePath;
                Request getRequest = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                Call call = httpClient.newCall(getRequest);
                try {
                    // Blocks the calling thread while the lock is held, so other signed requests
                    // wait for this round trip.
                    Response response = call.execute();
                    boolean success = response.body() != null;
                    if (success) {
                        String result = response.body().string();
                        LogManager.d(TAG, "请求服务器时间：" + AsyncHttpClient.queryServerTimePath);
                        LogManager.d(TAG, "请求服务器时间结果：" + result);
                        JSONObject resultJson = new JSONObject(result);
                        // optLong gives 0 when "data" is missing or not numeric, which leaves the
                        // offset at 0. Server 1000500 against local 1000000 stores +500.
                        long serverTime = resultJson.optLong("data");
                        if (serverTime != 0) {
                            AsyncHttpClient.serverTimeDeviation = serverTime - System.currentTimeMillis();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.e(TAG, "请求服务器时间出错：" + e.getLocalizedMessage());
                }
            }
        }
    }
}
