package com.pelvolin.frame.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.pelvolin.frame.app.AppUtils;

/**
 * Builds a text from pieces, each with its own look: a text appearance style, a pixel size, or a
 * click action. For clickable pieces the TextView needs a LinkMovementMethod.
 */
public class SpannableStringBuilderUtil {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Appends the text in the text appearance style (a TextAppearance-like style resource).
     */
    public SpannableStringBuilderUtil appendStyle(Object text, int styleRes) {
        Context context = AppUtils.get();
        return append(text, context == null ? null : new TextAppearanceSpan(context, styleRes));
    }

    /**
     * Appends the text at the size in pixels.
     */
    public SpannableStringBuilderUtil appendTextSize(Object text, int sizePx) {
        return append(text, new AbsoluteSizeSpan(sizePx));
    }

    /**
     * Appends the text as a link that runs the listener when tapped (not underlined).
     */
    public SpannableStringBuilderUtil appendClickable(Object text, final View.OnClickListener listener) {
        return append(text, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });
    }

    public SpannableStringBuilderUtil append(Object text) {
        return append(text, null);
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    private SpannableStringBuilderUtil append(Object text, Object span) {
        String str = text == null ? "" : String.valueOf(text);
        int start = builder.length();
        builder.append(str);
        if (span != null && str.length() > 0) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
