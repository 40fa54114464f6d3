/*
 * Adds a fresh nonce header and a sign header to each outgoing request whose path does not match
 * the log-upload fragment. Before signing, it makes sure CryptoUtil has a crypto type. On first
 * use it fetches the server time once and stores its offset from the local clock in
 * AsyncHttpClient.serverTimeDeviation. The sign is CryptoUtil.encrypt applied to the nonce
 * followed by the offset-adjusted timestamp. The offset check, header building and chain.proceed
 * all run while holding the lock on AsyncHttpClient.class.
 */
package com.mideto.base.http.interceptor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.mideto.base.http.AsyncHttpClient;
import com.mideto.base.log.LogManager;
import com.mideto.base.util.CryptoUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 为相关触点请求动态添加 nonce 和 sign 请求头字段
 */
public class SignInterceptor implements Interceptor {

    private static final String TAG = "SignInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 检查是否初始化了CryptoUtil
        checkCryptoInit();

        // 如果是上传日志，跳过此interceptor
        if (request.url().encodedPath().contains("ecm/terminalLog/upload")) {
            // Any encoded path containing this fragment goes on unchanged. It skips the lock, the
            // time lookup and signing, though the crypto check above has already run.
            return chain.proceed(request);
        }

        // The lock makes the first null check and set of serverTimeDeviation happen once across
        // threads. Because chain.proceed is also inside it, each signed request waits until the
        // previous one has finished.
        synchronized (AsyncHttpClient.class) {
            // 检查服务器时间，如果没更新过时间就更新一下
            checkOrUpdateTimeDeviation();
            // 随机数
            String nonce = String.valueOf(random());
            // 当前时间戳（+服务器时间差）
            String timeStamp = String.valueOf(System.currentTimeMillis() + AsyncHttpClient.serverTimeDeviation);
            // 签名
            String sign = sign(nonce, timeStamp);
            // 把nonce和sign添加到request上（如果带了就要删了，如果没带就不用删）
            request = request.newBuilder().removeHeader("nonce").removeHeader("sign").addHeader("nonce", nonce).addHeader("sign", sign).build();
            // Removing before adding leaves exactly one nonce and one sign header, even if the
            // caller set its own.
            return chain.proceed(request);
        }
    }

    /**
     * 检查crypto是否初始化
     */
    private void checkCryptoInit() {
        // 如果是空的，说明没初始化过
        if (CryptoUtil.getCryptoType() == null) {
            // A null crypto type is taken to mean not yet initialised. This runs on every
            // intercepted request, before the path check.
            LogManager.d(TAG, "初始化Crypto");
            // 开始初始化
            CryptoUtil.initCryptoType();
            LogManager.d(TAG, "初始化Crypto完成：" + CryptoUtil.getCryptoType());
        }
    }

    /**
     * 检查 更新 服务器时间
     */
    private void checkOrUpdateTimeDeviation() {
        // 判空
        if (AsyncHttpClient.serverTimeDeviation == null) {
            // serverTimeDeviation is set to 0 in both branches before any network work. That makes
            // it non-null, so this method attempts the lookup at most once, and after a failed
            // lookup the offset stays 0.
            if (TextUtils.isEmpty(AsyncHttpClient.queryServerTimePath)) {
                LogManager.d(TAG, "服务器地址为空，无法同步服务器时间");
                AsyncHttpClient.serverTimeDeviation = 0L;
            } else {
                // 设置初始值
                AsyncHttpClient.serverTimeDeviation = 0L;

                // The time request uses a separate client rather than the chain, so it does not
                // pass back through this interceptor. The client's socket factory and hostname
                // verifier accept any certificate and host.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(createSSLSocketFactory()).hostnameVerifier(new TrustAllHostnameVerifier()).build();

                String queryTimePath = AsyncHttpClient.queryServerTimePath;

                Call call = okHttpClient
                        .newCall(new Request.Builder().url(queryTimePath).get().build());
                try {
                    // execute is synchronous, so the lock stays held for the whole round trip.
                    Response response = call.execute();
                    if (response.body() != null) {
                        String responseString = response.body().string();
                        LogManager.d(TAG, "请求服务器时间：" + AsyncHttpClient.queryServerTimePath);
                        LogManager.d(TAG, "请求服务器时间结果：" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // optLong returns 0 when "data" is missing or not numeric, and 0 keeps the
                        // initial offset. Example: server time 10000 with local clock 9400 gives
                        // an offset of 600, which is added to every later timestamp.
                        long serverTime = jsonObject.optLong("data");
                        if (serverTime != 0) {
                            AsyncHttpClient.serverTimeDeviation = serverTime - System.currentTimeMillis();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a network error or a non-JSON body, is only logged, and
                    // the offset remains 0.
                    e.printStackTrace();
                    LogManager.e(TAG, "请求服务器时间出错：" + e.getLocalizedMessage());
                }
            }
        }

    }

    /**
     * Returns true for every host. Only the time-lookup client uses it.
     */
    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String host, SSLSession session) {
            return true;
        }
    }

    /**
     * Both check methods are empty, so no certificate chain is rejected. The accepted-issuer list
     * is an empty array.
     */
    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Builds a TLS context around TrustAllManager. Any exception is swallowed, and null is
     * returned in that case.
     */
    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    /**
     * 随机生成一个4位数的随机数
     *
     * @return 随机数
     */
    private long random() {
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so the result ranges from 1000 to 9998. It always has
        // four digits, and 9999 never appears.
        return random.nextInt(8999) + 1000;
    }

    /**
     * 签名
     *
     * @param nonce     随机数
     * @param timeStamp 当前时间戳
     * @return 签名后的字符串
     */
    private String sign(String nonce, String timeStamp) {
        // Plain concatenation with no separator. Example: nonce "4821" and timestamp "123456" give
        // "4821123456", which is what gets encrypted.
        String str = nonce + timeStamp;
        // 调用加密的工具类进行处理
        return CryptoUtil.encrypt(str);
    }
}
