package com.pelvivel.appcommon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Puts a small picture (such as the "pinned" mark of a top item) in front of a title, sized to
 * the title's text, followed by a space.
 */
public class TextAndPictureUtil {

    public static CharSequence getText(Context context, String text, int drawableRes) {
        String body = text == null ? "" : text;
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return body;
        }
        // The picture keeps its aspect ratio at the height of the default text size.
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        int height = Math.round(textSize);
        int width = drawable.getIntrinsicHeight() > 0
                ? Math.round(height * (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) : height;
        drawable.setBounds(0, 0, width, height);
        SpannableString spannable = new SpannableString("  " + body);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
