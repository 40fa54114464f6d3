/*
 * Opens a named SharedPreferences file in device-protected storage and writes keys to it
 * synchronously. On first use it moves the file there from the given context's storage. Each
 * completed move is recorded under the file's name in a separate records file, so the move is
 * attempted again until it succeeds.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class PreferencesStore {

    public final SharedPreferences prefs;

    public PreferencesStore(Context context, String name) {
        // Fails fast with a NullPointerException that carries a message when context is null.
        Objects.requireNonNull(context, "context is null!");
        Context deviceContext = context.createDeviceProtectedStorageContext();
        SharedPreferences sharedPreferences = deviceContext.getSharedPreferences("move_to_de_records", 0);
        // The record is written only when moveSharedPreferencesFrom reports success, so a failed
        // move is retried on the next construction. Once the record exists, the move is skipped.
        if (!sharedPreferences.getBoolean(name, false) && deviceContext.moveSharedPreferencesFrom(context, name)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(name, true);
            editor.apply();
        }
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = deviceContext.getSharedPreferences(name, 0);
    }

    public boolean remove(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        boolean removed = false;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return false;
        }
        // commit() writes synchronously, so true means the removal was persisted. False also
        // covers a missing prefs object or editor.
        if (editor.remove(key).commit()) {
            removed = true;
        }
        return removed;
    }

    public boolean putString(String key, String value) {
        SharedPreferences sharedPreferences = this.prefs;
        boolean saved = false;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return false;
        }
        // Same contract as remove: true only when commit() succeeds.
        if (editor.putString(key, value).commit()) {
            saved = true;
        }
        return saved;
    }
}
