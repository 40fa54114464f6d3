/*
 * Converts between JSON text and objects through one shared Gson instance; both read methods catch
 * every exception, log it and fall back to null or to the list built so far.
 */
package com.pelvolin.frame.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans and back with Gson. Unreadable text gives null (a bean) or an empty list,
 * logged, never an exception.
 */
public class GsonUtil {

    /**
     * One instance serves every method and is also handed out by getGson.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String beanToString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T stringToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.w("GsonUtil", LogUtil.ExceptionToString(e));
            return null;
        }
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            // Text that parses but is not an array, such as a single object, leaves the list empty
            // without a log; if one item fails to convert, the items converted before it stay in
            // the returned list.
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(GSON.fromJson(item, cls));
                }
            }
        } catch (Exception e) {
            LogUtil.w("GsonUtil", LogUtil.ExceptionToString(e));
        }
        return list;
    }
}
