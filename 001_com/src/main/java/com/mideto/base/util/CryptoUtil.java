/*
 * Encrypts strings with either SM2 or RSA, depending on a process-wide algorithm name in the
 * static cryptoType field that a server reply sets. initCryptoType(baseUrl) fetches the name
 * asynchronously through AsyncHttpUtil. The no-argument initCryptoType fetches it synchronously
 * over HTTPS from the URL stored by resetCryptoServerPath, so that reset must be called first.
 * encrypt reads the field on every call, so anything encrypted before a fetch succeeds uses RSA.
 */
package com.mideto.base.util;

import com.mideto.base.http.AsyncHttpUtil;
import com.mideto.base.http.callable.StringRequestCallable;
import com.mideto.base.log.LogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoUtil {

    private static final String TAG = CryptoUtil.class.getSimpleName();
    private static final String CRYPTO_TYPE_RSA = "RSA";
    private static final String CRYPTO_TYPE_SM2 = "SM2";
    /**
     * Null until a fetch succeeds, and again after a reset. Any value other than "SM2" in any
     * letter case, including null or "", makes encrypt use RSA.
     */
    private static String cryptoType;
    /**
     * Only resetCryptoServerPath sets this, and only the no-argument initCryptoType reads it.
     */
    private static String queryCryptoTypeServerUrl;


    /**
     * The check ignores case, so "sm2" also selects SM2. An exception from either cipher is logged
     * and the method returns "", so a failure appears as an empty string rather than a thrown
     * error.
     */
    public static String encrypt(String data) {
        try {
            if (CRYPTO_TYPE_SM2.equalsIgnoreCase(cryptoType)) {
                return SM2Util.encrypt(data);
            } else {
                return RSAUtil.encrypt(data);
            }
        } catch (Exception e) {
            LogManager.e(TAG, "加密失败：" + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Returns before the reply arrives. The path is appended as is, so a baseUrl ending in "/"
     * produces "//admin/ecm/getISP".
     */
    public static void initCryptoType(String baseUrl) {
        String url = baseUrl + "/admin/ecm/getISP";

        AsyncHttpUtil.get().url(url).build().request(new StringRequestCallable() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    // Only a body whose code reads "100" updates the type. encryptionType is
                    // stored even when it is absent, as optString's "", which encrypt treats as
                    // RSA.
                    if ("100".equals(code)) {
                        String encryptionType = json.optString("encryptionType");
                        setCryptoType(encryptionType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the current type unchanged.
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Reads the stream as UTF-8, joins lines without separators and trims the result, so
     * "{\n\"a\":1\n}\n" becomes "{\"a\":1}". Closing the reader in finally also closes the stream,
     * even when reading throws.
     */
    public static String is2String(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString().trim();
        } finally {
            br.close();
        }
    }

    /**
     * After this call encrypt uses RSA until the next successful fetch from the new URL.
     */
    public static void resetCryptoServerPath(String cryptoUrl) {
        CryptoUtil.cryptoType = null;
        CryptoUtil.queryCryptoTypeServerUrl = cryptoUrl;
    }

    private static final TrustManager[] trustAllCerts =
            new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[]{};
                        }
                    }
            };

    private static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory newFactory = sslContext.getSocketFactory();
            connection.setSSLSocketFactory(newFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldFactory;
    }

    /**
     * Blocks the calling thread for both connecting and reading, and only the connect has a 5000
     * ms timeout. Unlike the asynchronous form, this method checks no code field: any HTTP 200
     * body stores its encryptionType, or "" if the field is absent. A non-HTTPS URL fails the
     * cast; that and any other exception is printed and leaves the type unchanged.
     */
    public static void initCryptoType() {
        HttpsURLConnection conn = null;
        try {
            URL url = new URL(queryCryptoTypeServerUrl);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setUseCaches(false);
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                String response = is2String(conn.getInputStream());
                LogManager.d("sisyphus", "初始化Crypto：" + response);
                JSONObject json = new JSONObject(response);
                String encryptionType = json.optString("encryptionType");
                setCryptoType(encryptionType);
            } else {
                LogManager.d("sisyphus", "初始化Crypto失败，URL：" + queryCryptoTypeServerUrl + ", responseCode：" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    public static String getCryptoType() {
        return CryptoUtil.cryptoType;
    }

    public static void setCryptoType(String encryptionType) {
        CryptoUtil.cryptoType = encryptionType;
    }
}
