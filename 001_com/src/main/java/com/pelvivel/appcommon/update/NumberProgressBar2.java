/*
 * A view that draws three parts from left to right inside its padding: the reached bar, the
 * percentage text and the unreached bar. setProgress stores a clamped value and invalidates.
 * onMeasure takes the full given width and, as height, the taller of the bar and the text. onDraw
 * computes every position again from the current size and progress.
 */
package com.pelvivel.appcommon.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal download progress bar with the percentage written at the end of the reached part:
 * reached line, "n%", unreached line.
 */
public class NumberProgressBar2 extends View {

    private static final int MAX = 100;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private int progress;

    public NumberProgressBar2(Context context) {
        this(context, null);
    }

    public NumberProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The sizes are given in dp and converted once: at density 3 the bar is 6 px high and each
        // gap beside the text is 9 px. The text size uses scaledDensity, so it follows the font
        // scale.
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(Color.rgb(0xE5, 0x3B, 0x35));
        unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setColor(Color.rgb(0xE5, 0x3B, 0x35));
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the percentage (clamped to 0..100) and redraws.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because ascent is negative, descent minus ascent is the full height of a text line.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text and its two gaps are taken off the length first, so the text stays inside the
        // view: width 300, text 30 and gaps of 9 give 252, and at 50% the reached part ends at
        // left + 126.
        float barWidth = Math.max(0, width - textWidth - 2 * textOffset);
        float reachedEnd = left + barWidth * progress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Subtracting half of descent plus ascent centres the glyphs on centerY instead of putting
        // the baseline there.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        float end = left + width;
        if (unreachedStart < end) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, end, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
