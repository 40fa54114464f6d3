package com.pelvolin.frame.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * HTML text from the server for TextViews.
 */
public class HtmlUtil {

    /**
     * The HTML as styled text (null gives empty text).
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * The HTML's plain text: tags removed, entities decoded, surrounding white space trimmed.
     */
    public static String fromHtmlWithoutHtml(String html) {
        if (html == null) {
            return "";
        }
        String noImages = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        return fromHtml(noImages).toString().replace('\uFFFC', ' ').trim();
    }
}
