/*
 * Contract for cache-key objects: equality, hash code, and writing identifying bytes into a
 * digest, with UTF-8 as the shared charset.
 */
package app.image.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 缓存键，参与磁盘缓存键的计算
 *
 */
public interface Key2 {
    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
