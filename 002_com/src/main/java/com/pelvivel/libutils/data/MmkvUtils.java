package com.pelvivel.libutils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.Map;

/**
 * The app's key-value cache. It has two stores:
 * <ul>
 * <li>"common": cached server data and settings (config, userInfo, Location, city, fontSize ...),
 * as strings or as JSON written by Gson;</li>
 * <li>"xiancheng": flags and small values of the running app (login gate, permission asked,
 * annual report shown ...), plus named stores chosen by id (e.g. "mkLongSaveId").</li>
 * </ul>
 * The values live in SharedPreferences files named after the stores.
 */
public class MmkvUtils {

    private static final String TAG = "MmkvUtils";
    private static final String STORE_COMMON = "mmkv_common";
    private static final String STORE_XIANCHENG = "mmkv_xiancheng";

    /**
     * The one instance. Kotlin callers read it as {@code MmkvUtils.instance}, Java callers through
     * {@link #getInstance()}; it is created with the class, so both always see it set.
     */
    public static final MmkvUtils instance = new MmkvUtils();

    private final Gson gson = new Gson();

    private MmkvUtils() {
    }

    public static MmkvUtils getInstance() {
        return instance;
    }

    /**
     * The store with the given id; an empty id is the common store. Opening a store early, as the
     * start code does, loads its file before the first screen reads it.
     */
    public SharedPreferences get(String mmapId) {
        return store(TextUtils.isEmpty(mmapId) ? STORE_COMMON : "mmkv_" + mmapId);
    }

    /**
     * Checks that the stores can be written and read back, and logs the result.
     */
    public boolean get_demo() {
        SharedPreferences sp = store(STORE_XIANCHENG);
        String probe = String.valueOf(System.currentTimeMillis());
        sp.edit().putString("mmkv_demo", probe).commit();
        boolean ok = probe.equals(sp.getString("mmkv_demo", null));
        sp.edit().remove("mmkv_demo").apply();
        MyLogUtil.d(TAG, "store check " + (ok ? "ok" : "failed"));
        return ok;
    }

    // ---------------------------------------------------------------- common store

    /** The string under key, or null when none is stored. */
    public String get_common(String key) {
        return asString(store(STORE_COMMON).getAll().get(key), null);
    }

    /** The string under key, or def when none is stored. */
    public String get_common(String key, String def) {
        return asString(store(STORE_COMMON).getAll().get(key), def);
    }

    public void set_common(String key, String value) {
        if (value == null) {
            remove_common(key);
            return;
        }
        store(STORE_COMMON).edit().putString(key, value).apply();
    }

    public void remove_common(String key) {
        store(STORE_COMMON).edit().remove(key).apply();
    }

    /**
     * The object stored as JSON under key, or null when nothing (or unreadable JSON) is stored.
     */
    public <T> T get_common_json(String key, Class<T> clazz) {
        String json = get_common(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            MyLogUtil.e(TAG, "cannot read " + key + " as " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Stores value as JSON under key; a null value removes the key.
     */
    public void set_common_json2(String key, Object value) {
        if (value == null) {
            remove_common(key);
            return;
        }
        store(STORE_COMMON).edit().putString(key, gson.toJson(value)).apply();
    }

    // ---------------------------------------------------------------- xiancheng store

    public void set_xiancheng(String key, boolean value) {
        store(STORE_XIANCHENG).edit().putBoolean(key, value).apply();
    }

    public void set_xiancheng(String key, String value) {
        store(STORE_XIANCHENG).edit().putString(key, value).apply();
    }

    /**
     * Stores value under key in the named store mmapId. mode is the sharing mode the callers ask
     * for (1 = this process only); these stores are always private to the app.
     */
    public void set_xiancheng(int mode, String mmapId, String key, String value) {
        get(mmapId).edit().putString(key, value).apply();
    }

    /** The flag under key, false when none is stored. */
    public boolean get_xiancheng_bool(String key) {
        Object value = store(STORE_XIANCHENG).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && Boolean.parseBoolean((String) value);
    }

    /** The string under key, null when none is stored. */
    public String get_xiancheng_string(String key) {
        return asString(store(STORE_XIANCHENG).getAll().get(key), null);
    }

    /** The string under key in the named store mmapId, null when none is stored. */
    public String get_xiancheng_string(int mode, String mmapId, String key) {
        return asString(get(mmapId).getAll().get(key), null);
    }

    /**
     * The number under key in the named store mmapId, or -1 when nothing is stored. A stored text
     * that is no number (an icon address, say) counts as present and gives 0.
     */
    public int get_xiancheng_int(int mode, String mmapId, String key) {
        Map<String, ?> all = get(mmapId).getAll();
        if (!all.containsKey(key)) {
            return -1;
        }
        Object value = all.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty()) {
                return 0;
            }
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return value == null ? -1 : 0;
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferences store(String name) {
        return BaseApp.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String asString(Object value, String def) {
        return value == null ? def : String.valueOf(value);
    }
}
