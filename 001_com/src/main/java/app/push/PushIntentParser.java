/*
 * Turns the extras of a push-notification Intent into a JSONArray, and offers two helpers that
 * read key=value pairs out of strings. parsePushIntent walks every extra key once. On Xiaomi and
 * Redmi devices the payload comes from a MiPushMessage, and on other brands from a plain pushData
 * string. The id, channel and schemeData extras are read on every brand, each id or channel
 * becomes its own one-key object, and the single payload object is held back and appended last.
 */
package app.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushIntentParser {

    /**
     * 解析url参数
     */
    public static HashMap<String, String> parseQueryParams(String uri) {
        // Everything after the first '?' is parsed; with no '?' the whole string is read as the
        // query. A pair without '=' or with an empty value is skipped. Values are not
        // URL-decoded, and a repeated key keeps its last value, e.g. "a=1&b=2" gives {a=1, b=2}.
        HashMap<String, String> queryParams = new HashMap<>();
        // uri must not be null. Only '=' and '&' split the text, so a fragment stays in the last
        // value and only the part between the first and second '=' is kept, e.g. "x=1=2" gives
        // {x=1} and "y=3#f" gives {y=3#f}.
        int index = uri.indexOf("?");
        if (index >= 0) {
            String str = uri.substring(index + 1);
            System.out.println(str);
            String[] arr = str.split("&");
            for (String keyValueStr : arr) {
                String[] keyValue = keyValueStr.split("=");
                if (keyValue.length > 1) queryParams.put(keyValue[0], keyValue[1]);
            }
        } else {
            String[] arr = uri.split("&");
            for (String keyValueStr : arr) {
                String[] keyValue = keyValueStr.split("=");
                if (keyValue.length > 1) queryParams.put(keyValue[0], keyValue[1]);
            }
        }

        return queryParams;
    }

    /**
     * 从url中提取msgid
     * @param url 包含msgId=xxx这样的字符串
     */
    public static String extractMsgId(String url) {
        String msgId = null;
        if (url == null) {
            return msgId;
        }
        // The string is split on '&' only, so a prefix before '?' stays in the first piece, and a
        // piece matches when "msgId" appears anywhere in it. E.g. "p?msgId=42&a=1" gives "42" from
        // the piece "p?msgId=42".
        String[] params = url.split("&");
        for (int i=0;i<params.length;i++) {
            String param = params[i];
            if (param.contains("msgId")) {
                String msgids[] = param.split("=");
                if (msgids.length > 1) {
                    msgId = msgids[1];
                }
                // The first matching piece ends the search even when it has no value, so
                // "msgId&msgId=7" returns null.
                return msgId;
            }
        }

        return msgId;
    }

    /**
     * 解析intent
     */
    public static JSONArray parsePushIntent(Intent intent) {

        JSONArray eventDatas = new JSONArray();
        // Holds the single payload object, appended after the loop so that, when present, it is
        // the last element of the array.
        JSONObject mobPushData = null;

        try {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Entry order follows the Bundle's key set, so the order of the id, channel
                    // and schemeData entries is not set by this code.
                    for (String key : bundle.keySet()) {
                        try {
                        // On these brands a pushData extra is ignored and the payload is read only
                        // from key_message. The same id and channel can then be added twice, once
                        // from the message extras and once from the bundle's own keys.
                        if ("xiaomi".equalsIgnoreCase(Build.BRAND)  || "Redmi".equalsIgnoreCase(Build.BRAND)) {
                            // This throws when the MiPush SDK classes are absent, and the catch
                            // below then skips this key.
                            Class.forName("com.xiaomi.mipush.sdk.MiPushMessage");
                            if (key.equals("key_message")) {
                                MiPushMessage msg = (MiPushMessage) bundle.getSerializable(key);
                                if (msg != null && msg.getExtra() != null) {

                                    String content = msg.getExtra().get("pushData");
                                    // Payload text that is not a JSON object throws here, which
                                    // drops this key and leaves the id and channel in these
                                    // message extras unread.
                                    mobPushData = new JSONObject(content);

                                    String id = msg.getExtra().get("id");
                                    String channel = msg.getExtra().get("channel");
                                    putIfNotEmpty(eventDatas, "id", id);
                                    putIfNotEmpty(eventDatas, "channel", channel);
                                }

                            }
                        } else {
                            if (key.equals("pushData")) {
                                String content = bundle.getString(key);
                                Log.d("MobPush", "parseMainPluginPushIntent content:" + content);

                                mobPushData = new JSONObject(content);
                            }
                        }


                        // Unlike id and channel, schemeData is appended as the parsed object
                        // itself, not wrapped under its key.
                        if (key.equals("schemeData")) {
                            String content = bundle.getString(key);
                            eventDatas.put(new JSONObject(content));
                        }
                        if (key.equals("id")) {
                            String id = bundle.getString(key);
                            putIfNotEmpty(eventDatas, "id", id);
                        }
                        if (key.equals("channel")) {
                            String channel = bundle.getString(key);
                            putIfNotEmpty(eventDatas, "channel", channel);
                        }
                        } catch (Throwable e) {
                            Log.e("MobPush", "parseMainPluginPushIntent key " + key + " error:" + e.getMessage());
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // A failure on one key skips only that key. Entries already added are kept, and a
            // pushData parsed earlier is still appended.
            Log.e("MobPush", "parseMainPluginPushIntent error:" + e.getMessage());

        }

        if (mobPushData != null) {
            eventDatas.put(mobPushData);
        }

        Log.d("MobPush", "parseMainPluginPushIntent JSONObject:" + eventDatas);

        return eventDatas;
    }


    /**
     * Adds {key: value} as a new element. A null or empty value adds nothing, and a put failure is
     * only printed.
     */
    private static void putIfNotEmpty(JSONArray eventDatas, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jo = new JSONObject();
                jo.put(key, value);
                eventDatas.put(jo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
