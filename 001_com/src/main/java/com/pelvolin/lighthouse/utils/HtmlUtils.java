package com.pelvolin.lighthouse.utils;

import android.text.Html;

/**
 * Plain text from the HTML that the services store in text fields (meeting logs, summaries).
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The text of the HTML without its tags, entities decoded, blank runs collapsed; "" for null. */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        return text.replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }
}
