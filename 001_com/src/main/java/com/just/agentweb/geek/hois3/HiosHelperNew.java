package com.just.agentweb.geek.hois3;

import android.app.Activity;

import com.pelvivel.libwebview.hois2.HiosHelper;

/**
 * The link router of the newer screens. It reads links the same way as
 * {@link HiosHelper} (dataability://&lt;action&gt;{act}?key={s}value, http(s) pages, other
 * schemes), but opens http(s) pages in its own web page screen, set with {@link #config}.
 */
public final class HiosHelperNew {

    private static String webPageAction;

    private HiosHelperNew() {
    }

    /**
     * @param pageAction the action of the web page screen that http(s) links open in
     */
    public static void config(String pageAction) {
        webPageAction = pageAction;
    }

    /**
     * Opens url from activity; caller is the object that asked (an activity, fragment or view).
     */
    public static void resolveAd(Activity activity, Object caller, String url) {
        HiosHelper.resolve(activity, url, webPageAction);
    }
}
