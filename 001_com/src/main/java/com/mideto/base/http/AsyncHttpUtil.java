package com.mideto.base.http;

import com.mideto.base.http.https.SSLParams;
import com.mideto.base.http.https.UnSafeHostnameVerifier;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Entry point of the mideto HTTP layer: owns the one OkHttpClient its requests go through.
 */
public class AsyncHttpUtil {

    private static final long TIMEOUT_SECONDS = 30;

    private static OkHttpClient sClient;

    private AsyncHttpUtil() {
    }

    /**
     * The shared client, built with the default TLS settings on first use.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = baseBuilder().build();
        }
        return sClient;
    }

    /**
     * Makes the client trust every server certificate and host name (the IM and test servers use
     * self-signed certificates). Calls already running keep their old settings.
     */
    public static synchronized void setNoSafeSslSocketFactory() {
        SSLParams params = getUnsafeSslParams();
        OkHttpClient.Builder builder = sClient == null ? baseBuilder() : sClient.newBuilder();
        if (params.getSSLSocketFactory() != null && params.getTrustManager() != null) {
            builder.sslSocketFactory(params.getSSLSocketFactory(), params.getTrustManager());
        }
        builder.hostnameVerifier(new UnSafeHostnameVerifier());
        sClient = builder.build();
    }

    /**
     * Cancels every queued and running call of the client (used when the token has expired).
     */
    public static synchronized void cancelAll() {
        if (sClient != null) {
            sClient.dispatcher().cancelAll();
        }
    }

    private static OkHttpClient.Builder baseBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    private static SSLParams getUnsafeSslParams() {
        SSLParams params = new SSLParams();
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            params.setSSLSocketFactory(context.getSocketFactory());
            params.setTrustManager(trustAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
