/*
 * Wraps OkHttp cookies so that two cookies with the same name, domain, path, secure flag and
 * host-only flag count as equal, whatever their value or expiry. decorateAll wraps a whole
 * collection in its iteration order; equals and hashCode use the same five fields, so wrapped
 * cookies can serve as keys in hash sets and maps.
 */
package com.mideto.base.http.cookie.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * OkHttp{@link Cookie} 实现 {@link #equals(Object)}以及 {@link #hashCode()}
 */
class IdentifiableCookie {
    private Cookie cookie;

    static List<IdentifiableCookie> decorateAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());

        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        // Null and non-wrapper objects fail the instanceof test, so they compare unequal.
        if (!(other instanceof IdentifiableCookie)) return false;
        IdentifiableCookie that = (IdentifiableCookie) other;
        return that.cookie.name().equals(this.cookie.name())
                && that.cookie.domain().equals(this.cookie.domain())
                && that.cookie.path().equals(this.cookie.path())
                && that.cookie.secure() == this.cookie.secure()
                && that.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + cookie.name().hashCode();
        hash = hash * 31 + cookie.domain().hashCode();
        hash = hash * 31 + cookie.path().hashCode();
        // True maps to 0 and false to 1; any fixed mapping keeps hashCode consistent with equals.
        hash = hash * 31 + (cookie.secure() ? 0 : 1);
        hash = hash * 31 + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
