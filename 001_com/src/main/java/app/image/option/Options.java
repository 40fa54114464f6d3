/*
 * Holds chosen values for Option keys and turns them into cache-key material: updateDiskCacheKey
 * passes each stored entry to its Option's updater in map order. get falls back to the Option's
 * own default when nothing was put. Equality and hash code follow the stored map.
 */
package app.image.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import collection.ArrayMap;
import util.CachedHashCodeArrayMap;

/**
 * 一个存放Option 对象  一个map
 */
public final class Options implements Key2 {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateEntry(key, value, messageDigest);
        }

    }

    private static <T> void updateEntry(@NonNull Option<T> key, @NonNull Object value,
                                        @NonNull MessageDigest md) {
        // The cast holds because put only pairs an Option<T> with a T.
        key.update((T) value, md);
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // An explicitly stored value, even one equal to the default, takes precedence over the
        // option's default.
        return this.values.containsKey(option) ?
                (T) this.values.get(option) : option.getValue();
    }

    public void putAll(@NonNull Options options) {
        // Entries from the other Options overwrite entries here whose options share the same key
        // string.
        this.values.putAll(options.values);
    }

    @NonNull
    public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
