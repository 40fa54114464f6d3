/*
 * Cache that stores nothing: get always returns null so every lookup misses, and put and release
 * do nothing.
 */
package app.cache;

import cache.CacheEntry;

/**
 * 不进行缓存
 */

public class StubCache implements Cache {
    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheEntry entry) {

    }

    @Override
    public void release() {

    }
}
