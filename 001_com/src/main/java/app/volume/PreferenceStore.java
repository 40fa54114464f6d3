/*
 * Wraps one SharedPreferences file and reads and writes values whose type is chosen from the
 * runtime class of the value passed in. getInstance keeps one shared instance built on the default
 * file name, and the two-argument constructor opens any other named file. put creates an editor,
 * fills it through putValue and passes it to commit, which applies the change: memory is updated
 * at once and the disk write happens in the background.
 */
package app.volume;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceStore {
    private SharedPreferences prefs;
    private static PreferenceStore instance;

    public PreferenceStore(Context context) {
        this(context, "nation_sp");
    }

    /**
     * The first context passed is the one used. Later calls return the stored instance and ignore
     * their argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null)
            instance = new PreferenceStore(context);

        return instance;
    }

    /**
     * The default value's class picks the typed getter. For example, get("quiet_tag", -1) boxes -1
     * as an Integer, so getInt runs. A null default falls through to getString. If the stored
     * value has a different type than the default, the SharedPreferences getter throws
     * ClassCastException.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            return prefs.getStringSet(key, (Set<String>) defaultValue);
        } else {
            return prefs.getString(key, (String) defaultValue);
        }
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        putValue(editor, key, value);
        commit(editor);
    }

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * Uses the same dispatch as get. Any value not matched above is cast to String, so null is
     * stored as a null string and another type, such as a Double, throws ClassCastException.
     */
    public void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, (String) value);
        }
    }
}
