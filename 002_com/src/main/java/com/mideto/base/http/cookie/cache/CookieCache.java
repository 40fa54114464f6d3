/*
 * Iterable store of OkHttp cookies that can be filled in bulk and emptied.
 */
package com.mideto.base.http.cookie.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();

}
