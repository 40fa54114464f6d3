/*
 * Contract for storing CacheEntry objects by key: lookup, insertion and releasing held resources.
 */
package app.cache;

import cache.CacheEntry;

public interface Cache {
    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void release();
}
