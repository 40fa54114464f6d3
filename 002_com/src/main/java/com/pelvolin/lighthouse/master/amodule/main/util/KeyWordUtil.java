package com.pelvolin.lighthouse.master.amodule.main.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索关键字高亮
 */
public class KeyWordUtil {

    /**
     * Colors every occurrence of keyword in text (case-insensitive). A null text gives an empty
     * string; an empty keyword leaves the text unmarked.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = keyword.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKey, end);
        }
        return s;
    }
}
