/*
 * Pulls push-message data out of query-style strings and app launch intents. handleMobData and
 * getHeader split ampersand-separated key=value text: the first returns one value and the second
 * builds a map. parseMainPluginPushIntent walks an intent's extras and collects id, channel,
 * scheme data and push data into a JSONArray of small JSON objects, using putJson to add each
 * non-empty single-key entry. On Xiaomi and Redmi devices the push data is read from a
 * MiPushMessage extra; on other devices it comes from a plain string extra.
 */
package com.pelvolin.lighthouse.master.amodule.init.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobPushDataUtil {
    /**
     * Returns the text after the first '=' in the first '&'-separated segment that contains msgId,
     * so "a=1&msgId=42" gives "42". It gives null for null input, when no segment matches, or when
     * the matching segment has no value, as in "msgId=".
     */
    public static String handleMobData(String data) {
        if (data == null) return null;
        String[] all = data.split("&");
        for (String contentAll: all) {
            if (contentAll.contains("msgId")) {
                String[] resultList = contentAll.split("=");
                if (resultList.length>1){
                    return resultList[1];
                }
                return null;
            }
        }
        return null;
    }

    // 将url参数转换成map
    public static HashMap<String, String> getHeader(String url) {
        // Only the text after the first '?' is parsed when a '?' exists; otherwise the whole
        // string is treated as the query. A later duplicate key overwrites an earlier one. Pairs
        // with no value, such as "flag" or "k=", are skipped, so "x?a=1&b" gives {a=1}.
        HashMap<String, String> map = new HashMap<>();
        int start = url.indexOf("?");
        if (start >= 0) {// url 带?
            String query = url.substring(start+1);
            System.out.println(query);
            String[] paramsArr = query.split("&");
            for (String param : paramsArr) {
                String[] temp = param.split("=");
                if (temp.length > 1) map.put(temp[0], temp[1]);
            }
        } else {// url 不带?
            String[] paramsArr = url.split("&");
            for (String param : paramsArr) {
                String[] temp = param.split("=");
                if (temp.length > 1) map.put(temp[0], temp[1]);
            }
        }
        return map;
    }

    /**
     * 处理插件中取得的intent
     */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        // Found fields are appended while the keys are visited, so their order follows the
        // bundle's key iteration. The push-data object is held back and appended only after the
        // loop.
        JSONArray result = new JSONArray();
        // Holds only the last push-data JSON parsed; a later matching key replaces an earlier one.
        JSONObject pushDataJson = null;
        try {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each key has its own try/catch, so a bad value such as non-JSON
                        // schemeData is only logged and the remaining keys are still processed.
                        try {
                        // --------------小米安卓 pushData 开始 ----------------------
                        if (("xiaomi".equalsIgnoreCase(android.os.Build.BRAND) || "Redmi"
                                .equalsIgnoreCase(android.os.Build.BRAND))
                                && Class.forName("com.xiaomi.mipush.sdk.MiPushMessage") != null) {
                            // On Xiaomi and Redmi the message arrives as a serialized
                            // MiPushMessage under key_message. Its extra map supplies pushData,
                            // which is parsed as JSON, plus id and channel.
                            if (key.equals("key_message")) {
                                MiPushMessage miMessage = (MiPushMessage) bundle.getSerializable(key);
                                if (miMessage != null && miMessage.getExtra() != null) {
                                    String pushData = miMessage.getExtra().get("pushData");
                                    pushDataJson = new JSONObject(pushData);
                                    String id = miMessage.getExtra().get("id");
                                    putJson(result, "id", id);
                                    String channel = miMessage.getExtra().get("channel");
                                    putJson(result, "channel", channel);
                                }
                            }
                        } else {// android other
                            // On other brands pushData is a JSON string extra that is read
                            // directly.
                            if (key.equals("pushData")) {
                                String content = bundle.getString(key);
                                Log.d("MobPush", "parseMainPluginPushIntent content:" + content);
                                pushDataJson = new JSONObject(content);
                            }
                        }
                        // --------------小米安卓 pushData 结束 ----------------------
                        if (key.equals("schemeData")) {
                            String content = bundle.getString(key);
                            JSONObject schemeJson = new JSONObject(content);
                            result.put(schemeJson);
                        }
                        if (key.equals("id")) {
                            String content = bundle.getString(key);
                            putJson(result, "id", content);
                        }
                        if (key.equals("channel")) {
                            String content = bundle.getString(key);
                            putJson(result, "channel", content);
                        }
                        } catch (Throwable e) {
                            Log.e("MobPush", "parseMainPluginPushIntent key " + key + " error:" + e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Catches anything that escapes the per-key handlers, so the caller still receives
            // whatever was collected before the failure.
            Log.e("MobPush", "parseMainPluginPushIntent error:" + e.getMessage());
        }

        // With a null intent, no extras or no push data this step is skipped, and an empty array
        // comes back when nothing matched.
        if(pushDataJson != null){
            result.put(pushDataJson);
        }
        Log.d("MobPush", "parseMainPluginPushIntent JSONObject:" + result);
        return result;
    }

    /**
     * Wraps one value as {key: value} and appends it. Null or empty values add nothing, so an
     * absent id or channel never shows up as an empty entry.
     */
    private static void putJson(JSONArray array, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject json = new JSONObject();
                json.put(key, value);
                array.put(json);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
