/*
 * OkHttp cookie jar that can also drop session cookies or every cookie.
 */
package com.mideto.base.http.cookie;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /**
     * 清空Session中的Cookies
     */
    void clearSession();

    /**
     * 清空所有Cookies
     */
    void clear();

}
