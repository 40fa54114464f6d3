/*
 * Wraps RequestHelper calls so that each request carries the same set of device, app and signature
 * fields. Each public method builds a fresh common map through buildCommonParams. It hands that
 * map to one RequestHelper method as the header map, along with the caller's url, body and
 * ZResponse callback, and returns RequestHelper's String result unchanged. The common fields come
 * from the current UserSession hash, the SystemInfo SharedPreferences and AppUtils version data,
 * with the clock read once per call.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import app.http.ApiResponse;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.MD5Util;

import java.util.LinkedHashMap;
import java.util.Map;

import com.pelvolin.frame.http.response.ZResponse;

public class ApiRequests {

    /**
     * Builds a new map on every call, so the timestamp and signature are fresh for each request,
     * and LinkedHashMap keeps the insertion order used below. A null session hash leaves user_hash
     * out, and any SystemInfo key not yet stored becomes an empty string.
     */
    private static LinkedHashMap<String, String> buildCommonParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String userHash = UserSession.getUserHash();
        long ts = System.currentTimeMillis(); //保存毫秒数

        SharedPreferences sharedPreferences = Utils.getApp().getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
        String deviceName = sharedPreferences.getString("brand", "");
        String deviceModel = sharedPreferences.getString("model", "");
        String systemVersion = sharedPreferences.getString("os_ver", "");
        String versionCode = AppUtils.getAppVersionCode() + "";
        String versionName = AppUtils.getAppVersionName();
        String screenWidth = sharedPreferences.getString("screen_width", "");
        String screenHeight = sharedPreferences.getString("screen_height", "");
        String serialNo = sharedPreferences.getString("serial_no", "");

        if (userHash != null) {
            params.put("user_hash", userHash);
        }
        params.put("device-name", deviceName);
        params.put("system-type", "android");
        params.put("device-model", deviceModel);
        params.put("version-name", versionName);
        params.put("version-code", versionCode);
        params.put("system-version", systemVersion);
        params.put("screen_width", screenWidth);
        params.put("screen_height", screenHeight);
        params.put("serial_no", serialNo);
        // request signature from the version code and an offset timestamp
        params.put("anc", MD5Util.getMD5Str(versionCode + (ts - 9517)));
        // The same ts fills time, so time matches the value offset inside anc. The parentheses in
        // anc make ts - 9517 a numeric subtraction before the string join: version code 12 with ts
        // 100000 hashes the text 1290483.
        params.put("time", String.valueOf(ts));
        return params;
    }

    public static <T extends ApiResponse> String postForm(String url,
                                                          Map<String, String> params,
                                                          ZResponse<T> callback) {
        // Caller fields stay in the body map, and the common fields go separately as headers.
        LinkedHashMap<String, String> headers = buildCommonParams();
        return RequestHelper.putRequest(url, headers, params, callback);
    }

    public static <T extends ApiResponse> String post(String url, ZResponse<T> callback) {
        LinkedHashMap<String, String> headers = buildCommonParams();
        // Same as postForm, but passes null as the body map.
        return RequestHelper.putRequest(url, headers, null, callback);
    }

    public static <T extends ApiResponse> String get(String url,
                                                     Map<String, String> params,
                                                     ZResponse<T> callback) {
        LinkedHashMap<String, String> headers = buildCommonParams();
        return RequestHelper.postForm(url, headers, params, callback);
    }

    public static <T extends ApiResponse> String postJson(String url, Object object, ZResponse<T> callback) {
        LinkedHashMap<String, String> headers = buildCommonParams();
        return RequestHelper.postObjectJsonWithParams(url, headers, object, callback);
    }

}
