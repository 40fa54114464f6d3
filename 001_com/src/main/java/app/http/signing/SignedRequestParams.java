/*
 * Collects request parameters in a sorted map and adds a signature over them. create seeds a
 * timestamp in seconds, a fixed instance id and the request code, and put and putInt add more
 * while returning this for chaining. buildSignedParams joins the pairs in key order, signs them
 * with HMAC-SHA1 and stores the result under "sign". The class is its own comparator, so the
 * TreeMap orders keys by String.compareTo.
 */
package app.http.signing;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util2.HexEncoder;

public class SignedRequestParams implements Comparator<String> {

    private TreeMap<String, String> params;

    private SignedRequestParams(int requestCode) {
        params = new TreeMap<>(this);
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("instanceId", String.valueOf(16874));
        params.put("", String.valueOf(requestCode));


    }

    /**
     * Returns the MAC as text from HexEncoder, or an empty string if any step throws.
     */
    private String hmacSha1(String content, String key) {
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] contentBytes = content.getBytes("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] resultBytes = mac.doFinal(contentBytes);

            StringBuilder sb = HexEncoder.encode(resultBytes);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For the pairs a=1 and b=2 the text is "a=1&b=2", which is URL-encoded to "a%3D1%26b%3D2"
     * before signing. The MAC text is then Base64-encoded from its bytes. "sign" goes into the
     * same map, so a second call would also sign the earlier sign; call this once, after all puts.
     */
    public TreeMap<String, String> buildSignedParams() {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        StringBuilder temp = new StringBuilder();
        boolean hasAppend = false;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            temp.append(entry.getKey());
            temp.append("=");
            temp.append(entry.getValue());
            temp.append("&");
            hasAppend = true;

        }
        // Drops the trailing "&"; the flag keeps an empty map from deleting before the start of
        // the builder.
        if (hasAppend) {
            temp.delete(temp.length() - 1, temp.length());
        }
        try {
            String sign = Base64.encodeToString(hmacSha1(URLEncoder.encode(temp.toString(), "UTF-8"), "").getBytes(), Base64.NO_WRAP);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return params;
    }

    public static SignedRequestParams create(int requestCode) {
        return new SignedRequestParams(requestCode);
    }

    /**
     * Plain lexicographic order, so uppercase keys come before lowercase ones and "instanceId"
     * comes before "time".
     */
    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }

    public SignedRequestParams putInt(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public SignedRequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }
}
