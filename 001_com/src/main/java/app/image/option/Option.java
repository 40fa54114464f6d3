package app.image.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import util.Preconditions;

/**
 * Describes a named image-loading setting: a string key, an optional default value, and an updater
 * that writes the key and a chosen value into a cache-key digest. Equality and hash code depend on
 * the key alone, so two options with the same key are equal whatever their defaults or updaters.
 * keyOnly and memory use a shared no-op updater, while memoryWithUpdater takes one from the
 * caller.
 */
public final class Option<T> {
    /**
     * With this no-op updater, options built by keyOnly or memory add nothing to a disk cache key.
     */
    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void updateDigest(@NonNull byte[] keyBytes, @NonNull Object value,
                                 @NonNull MessageDigest messageDigest) {
        }
    };

    private final T value;
    private final String key;
    private final Updater<T> updater;
    /**
     * The key's UTF-8 bytes are computed on first use and cached. volatile makes the cached array
     * visible across threads, and a race at worst computes the same bytes twice.
     */
    private volatile byte[] keyBytes;

    private Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key2.CHARSET);
        }

        return this.keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @NonNull
    public static <T> Option<T> memoryWithUpdater(@NonNull String key, @Nullable T value,
                                                  @NonNull Updater<T> updater) {
        return new Option<>(key, value, updater);
    }

    @NonNull
    private static <T> Updater<T> getEmptyUpdater() {
        // The unchecked cast is harmless because this updater never reads its value.
        return (Updater<T>) EMPTY_UPDATER;
    }

    @NonNull
    public static <T> Option<T> keyOnly(@NonNull String key) {
        // The default is null, so Options.get returns null for such an option until a value is
        // put.
        return new Option<>(key, null, getEmptyUpdater());
    }

    @NonNull
    public static <T> Option<T> memory(@NonNull String key, @NonNull T value) {
        return new Option<>(key, value, getEmptyUpdater());
    }

    @Nullable
    public T getValue() {
        return this.value;
    }

    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        this.updater.updateDigest(this.getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface Updater<T> {
        void updateDigest(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
