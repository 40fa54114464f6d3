/*
 * Reports search, hot-word, popular-search and share events to Sensors Analytics. Each report
 * method builds one JSONObject from its own arguments plus a common block: platform, project,
 * timestamp, user codes from AppModel's current user bean, and device and OS data. It then calls
 * track with the event name and flushes at once. silentAccessUrlSync stands apart: it makes one
 * background GET to a URL and discards the body.
 */
package com.pelvivel.appcommon.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

//神策埋点上报，公共参数需确保正确
public class BuriedPointUtils {


///上报搜索结果
    public static void setBuriedSearchResult(String event_code, String search_content, String page_code,
                                             String system_code, String resource_id, String resource_name, String resource_type, String column_name) {

        // Only JSONException is caught. If AppModel's getUserBean() or getResult() returns null,
        // the resulting NullPointerException leaves this method. With org.json, put with a null
        // value removes the key, so null arguments are left out of the event rather than sent.
        try {
            JSONObject mJFollows = new JSONObject();
            mJFollows.put("event_code", event_code);
            //平台
            mJFollows.put("platform_type", "APP");

            // subTitle joins page code and resource name with no separator, so "home" and "Notice"
            // give "homeNotice". A null operand becomes the text "null".
            mJFollows.put("subTitle", page_code + resource_name);
            //页面
            mJFollows.put("page_code", page_code);
            //系统名称
            mJFollows.put("system_code", system_code);
            //下面暂时都一样
            mJFollows.put("project", "dtapp2.0");
            //搜索的内容
            mJFollows.put("search_content", search_content);
            //资源id
            mJFollows.put("resource_id", resource_id);
            //资源名
            mJFollows.put("resource_name", resource_name);
            //资源类型
            mJFollows.put("resource_type", resource_type);
            //栏目名称
            mJFollows.put("column_name", column_name);
            // Epoch milliseconds at the moment the event is built, not when it is uploaded.
            mJFollows.put("time", TimeUtils.getNowMills());

            mJFollows.put("uuid", AppModel.Companion.getUserBean().getResult().getUuid());

            mJFollows.put("city_code", AppModel.Companion.getUserBean().getResult().getCityAreaCode());
            mJFollows.put("county_code", AppModel.Companion.getUserBean().getResult().getRealityAreaCode());
            // sex and birthday are always sent as empty strings.
            mJFollows.put("sex", "");
            mJFollows.put("birthday", "");
            mJFollows.put("politics", AppModel.Companion.getUserBean().getResult().getIdentity());


            // A non-empty HarmonyOS version reports the device as HarmonyOS with that version.
            // Otherwise it is reported as Android with DeviceUtils.getOS().
            String harmonyOSVersion = DeviceUtils.getHarmonyOSVersion();
            if (!TextUtils.isEmpty(harmonyOSVersion)) {
                mJFollows.put("browserName", "HarmonyOS");
                mJFollows.put("browserVersion", harmonyOSVersion);
            } else {
                mJFollows.put("browserName", "Android");
                mJFollows.put("browserVersion", DeviceUtils.getOS());
            }
            mJFollows.put("osName", "Android");
            mJFollows.put("osVersion", SensorsDataAPI.sharedInstance().getSDKVersion());
            mJFollows.put("deviceVendor", DeviceUtils.getBrand());
            mJFollows.put("deviceModel", DeviceUtils.getModel());

            // The event name is the caller's event_code, the same value stored in the properties.
            // flush uploads queued events now instead of waiting for the SDK to batch them.
            SensorsDataAPI.sharedInstance().track(event_code, mJFollows);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same common fields as setBuriedSearchResult but no subTitle, and the event name is
     * fixed rather than passed in.
     */
    public static void BuriedLighthouseHotWords(String search_content, String page_code,
                                             String system_code, String resource_id, String resource_name, String resource_type, String column_name) {

        try {
            JSONObject mJFollows = new JSONObject();
            // This literal is repeated in the track call below. Change both together, or the
            // property and the event name will no longer match.
            mJFollows.put("event_code", "evetn_lighthouse_hotwords");
            //平台
            mJFollows.put("platform_type", "APP");
            //页面
            mJFollows.put("page_code", page_code);
            //系统名称
            mJFollows.put("system_code", system_code);
            //下面暂时都一样
            mJFollows.put("project", "dtapp2.0");
            //搜索的内容
            mJFollows.put("search_content", search_content);
            //资源id
            mJFollows.put("resource_id", resource_id);
            //资源名
            mJFollows.put("resource_name", resource_name);
            //资源类型
            mJFollows.put("resource_type", resource_type);
            //栏目名称
            mJFollows.put("column_name", column_name);
            mJFollows.put("time", TimeUtils.getNowMills());

            mJFollows.put("uuid", AppModel.Companion.getUserBean().getResult().getUuid());

            mJFollows.put("city_code", AppModel.Companion.getUserBean().getResult().getCityAreaCode());
            mJFollows.put("county_code", AppModel.Companion.getUserBean().getResult().getRealityAreaCode());
            mJFollows.put("sex", "");
            mJFollows.put("birthday", "");
            mJFollows.put("politics", AppModel.Companion.getUserBean().getResult().getIdentity());


            String harmonyOSVersion = DeviceUtils.getHarmonyOSVersion();

            if (!TextUtils.isEmpty(harmonyOSVersion)) {
                mJFollows.put("browserName", "HarmonyOS");
                mJFollows.put("browserVersion", harmonyOSVersion);
            } else {
                mJFollows.put("browserName", "Android");
                mJFollows.put("browserVersion", DeviceUtils.getOS());
            }

            mJFollows.put("osName", "Android");
            mJFollows.put("osVersion", SensorsDataAPI.sharedInstance().getSDKVersion());
            mJFollows.put("deviceVendor", DeviceUtils.getBrand());
            mJFollows.put("deviceModel", DeviceUtils.getModel());

            SensorsDataAPI.sharedInstance().track("evetn_lighthouse_hotwords", mJFollows);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as BuriedLighthouseHotWords, but with no search_content field.
     */
    public static void BuriedPopularSearches(String page_code, String system_code, String resource_id, String resource_name, String resource_type, String column_name) {

        try {
            JSONObject mJFollows = new JSONObject();
            mJFollows.put("event_code", "evetn_popular_searches");
            //平台
            mJFollows.put("platform_type", "APP");
            //页面
            mJFollows.put("page_code", page_code);
            //系统名称
            mJFollows.put("system_code", system_code);
            //下面暂时都一样
            mJFollows.put("project", "dtapp2.0");
            //资源id
            mJFollows.put("resource_id", resource_id);
            //资源名
            mJFollows.put("resource_name", resource_name);
            //资源类型
            mJFollows.put("resource_type", resource_type);
            //栏目名称
            mJFollows.put("column_name", column_name);
            mJFollows.put("time", TimeUtils.getNowMills());

            mJFollows.put("uuid", AppModel.Companion.getUserBean().getResult().getUuid());

            mJFollows.put("city_code", AppModel.Companion.getUserBean().getResult().getCityAreaCode());
            mJFollows.put("county_code", AppModel.Companion.getUserBean().getResult().getRealityAreaCode());
            mJFollows.put("sex", "");
            mJFollows.put("birthday", "");
            mJFollows.put("politics", AppModel.Companion.getUserBean().getResult().getIdentity());


            String harmonyOSVersion = DeviceUtils.getHarmonyOSVersion();

            if (!TextUtils.isEmpty(harmonyOSVersion)) {
                mJFollows.put("browserName", "HarmonyOS");
                mJFollows.put("browserVersion", harmonyOSVersion);
            } else {
                mJFollows.put("browserName", "Android");
                mJFollows.put("browserVersion", DeviceUtils.getOS());
            }
            mJFollows.put("osName", "Android");
            mJFollows.put("osVersion", SensorsDataAPI.sharedInstance().getSDKVersion());
            mJFollows.put("deviceVendor", DeviceUtils.getBrand());
            mJFollows.put("deviceModel", DeviceUtils.getModel());

            SensorsDataAPI.sharedInstance().track("evetn_popular_searches", mJFollows);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share event: title and url take the place of the resource id and name.
     */
    public static void BuriedShare(String page_code, String system_code, String title, String url, String resource_type, String column_name) {

        try {
            JSONObject mJFollows = new JSONObject();
            mJFollows.put("event_code", "evetn_share");
            //平台
            mJFollows.put("platform_type", "APP");
            //页面
            mJFollows.put("page_code", page_code);
            //系统名称
            mJFollows.put("system_code", system_code);
            //下面暂时都一樣
            mJFollows.put("project", "dtapp2.0");
            //标题
            mJFollows.put("title", title);
            //链接
            mJFollows.put("url", url);
            //资源类型
            mJFollows.put("resource_type", resource_type);
            //栏目名称
            mJFollows.put("column_name", column_name);
            mJFollows.put("time", TimeUtils.getNowMills());

            mJFollows.put("uuid", AppModel.Companion.getUserBean().getResult().getUuid());

            mJFollows.put("city_code", AppModel.Companion.getUserBean().getResult().getCityAreaCode());
            mJFollows.put("county_code", AppModel.Companion.getUserBean().getResult().getRealityAreaCode());
            mJFollows.put("sex", "");
            mJFollows.put("birthday", "");
            mJFollows.put("politics", AppModel.Companion.getUserBean().getResult().getIdentity());


            String harmonyOSVersion = DeviceUtils.getHarmonyOSVersion();

            if (!TextUtils.isEmpty(harmonyOSVersion)) {
                mJFollows.put("browserName", "HarmonyOS");
                mJFollows.put("browserVersion", harmonyOSVersion);
            } else {
                mJFollows.put("browserName", "Android");
                mJFollows.put("browserVersion", DeviceUtils.getOS());
            }
            mJFollows.put("osName", "Android");
            mJFollows.put("osVersion", SensorsDataAPI.sharedInstance().getSDKVersion());
            mJFollows.put("deviceVendor", DeviceUtils.getBrand());
            mJFollows.put("deviceModel", DeviceUtils.getModel());

            SensorsDataAPI.sharedInstance().track("evetn_share", mJFollows);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visits the page once in the background without showing it (as a page view the site counts),
     * reading and dropping the answer. Failures are only logged.
     */
    public static void silentAccessUrlSync(final String url) {
        // A null or empty url returns at once, without starting a thread.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call starts its own thread named "silent-access", with no pool or limit, so the
        // caller returns before the request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                java.net.HttpURLConnection connection = null;
                try {
                    // An https URL opens an HttpsURLConnection that uses the default socket
                    // factory, the one Appinit.handleSSLHandshake installs once it has run. A
                    // non-HTTP scheme fails the cast and goes to the catch.
                    connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("GET");
                    // getInputStream sends the GET and throws for 4xx and 5xx responses, which are
                    // logged like any other failure. Each read waits at most 10 s.
                    java.io.InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    // The body is read to its end in 4096-byte chunks and dropped, so the whole
                    // response is transferred.
                    while (in.read(buffer) != -1) {
                        // the content is not used
                    }
                    in.close();
                } catch (Exception e) {
                    // Failures are logged at warning level with the url and never reach the
                    // caller.
                    android.util.Log.w("BuriedPointUtils", "silent access failed: " + url, e);
                } finally {
                    // connection is still null if parsing the URL, opening the connection or the
                    // cast failed, hence the check before disconnect.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "silent-access").start();
    }

}
