// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves; written from the app's calls.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One bridge message, as exchanged with the page in JSON. */
public class Message {
    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (JSONException ignored) {
            // putOpt only fails on bad numbers; all values here are strings.
        }
        return json.toString();
    }

    static List<Message> toArrayList(String jsonArray) {
        List<Message> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = optString(json, "callbackId");
                m.responseId = optString(json, "responseId");
                m.responseData = optString(json, "responseData");
                m.data = optString(json, "data");
                m.handlerName = optString(json, "handlerName");
                list.add(m);
            }
        } catch (JSONException e) {
            // A malformed queue is dropped.
        }
        return list;
    }

    /** Objects sent by the page as data are passed on as their JSON text. */
    private static String optString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        return value == null ? null : value.toString();
    }
}
