/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZHorProgressView), which no registry serves.
 * Written from the app's calls: setProgressTextStyle(style), setMaxProgress(max) and
 * setProgress(progress), chained, on a view placed in layouts.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar with its progress written on it. Text styles:
 * {@link #TEXT_STYLE_NONE} no text, {@link #TEXT_STYLE_PERCENT} "42%",
 * {@link #TEXT_STYLE_COUNT} "3/12" (progress over max).
 */
public class ZHorProgressView extends View {

    public static final int TEXT_STYLE_NONE = 0;
    public static final int TEXT_STYLE_PERCENT = 1;
    public static final int TEXT_STYLE_COUNT = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgress = 100;
    private int progress;
    private int textStyle = TEXT_STYLE_PERCENT;

    public ZHorProgressView(Context context) {
        this(context, null);
    }

    public ZHorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        barPaint.setColor(Color.parseColor("#e53935"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /** How the progress is written: none, percent or progress/max. */
    public ZHorProgressView setProgressTextStyle(int style) {
        this.textStyle = style;
        invalidate();
        return this;
    }

    /** Progress value that fills the bar; at least 1. */
    public ZHorProgressView setMaxProgress(int max) {
        this.maxProgress = Math.max(1, max);
        this.progress = Math.min(progress, maxProgress);
        invalidate();
        return this;
    }

    /** Current progress, kept between 0 and the max. */
    public ZHorProgressView setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /** The text written for the current progress, empty in style none. */
    public String getProgressText() {
        if (textStyle == TEXT_STYLE_COUNT) {
            return progress + "/" + maxProgress;
        } else if (textStyle == TEXT_STYLE_PERCENT) {
            return (progress * 100 / maxProgress) + "%";
        }
        return "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        float textWidth = text.isEmpty() ? 0 : textPaint.measureText(text) + textPaint.getTextSize() / 2;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        float barHeight = Math.max(2f, textPaint.getTextSize() / 3f);
        rect.set(left, centerY - barHeight / 2, right, centerY + barHeight / 2);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, trackPaint);
        rect.right = left + (right - left) * progress / maxProgress;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, getWidth() - getPaddingRight(), centerY - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
