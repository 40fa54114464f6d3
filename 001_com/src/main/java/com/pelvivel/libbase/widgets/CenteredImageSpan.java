/*
 * An ImageSpan that draws its drawable vertically centered on the text's ascent–descent band
 * instead of on the baseline.
 */
package com.pelvivel.libbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of the glyph band minus half the drawable height: baseline 100, ascent -30,
        // descent 10 give a midpoint of 90, so a 40-pixel drawable is drawn from 70 to 110.
        int transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Save and restore keep this translation from shifting anything drawn afterward on the
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }
}
