/*
 * Durable cookie storage: load every saved cookie, save or remove given ones, or wipe all.
 */
package com.mideto.base.http.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();

}
