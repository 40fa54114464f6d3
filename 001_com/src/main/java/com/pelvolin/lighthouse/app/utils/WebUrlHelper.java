package com.pelvolin.lighthouse.app.utils;

import android.net.Uri;

import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

/**
 * Addresses of the portal's web pages that are opened for a person.
 */
public final class WebUrlHelper {

    /** The portal's web test page, on the app's CMS server. */
    static final String WEB_TEST_PAGE = HttpUrlMaster.BASE_URL + "/app/webtest.jspx";

    private WebUrlHelper() {
    }

    /** The web test page of the person with that identity (ID card) number. */
    public static String buildUrl(String identity) {
        return Uri.parse(WEB_TEST_PAGE).buildUpon()
                .appendQueryParameter("identity", identity)
                .build()
                .toString();
    }
}
