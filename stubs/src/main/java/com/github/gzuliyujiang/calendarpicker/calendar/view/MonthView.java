// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves; written from the app's calls.
package com.github.gzuliyujiang.calendarpicker.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/** One month of a calendar: a seven-column grid of day numbers, weeks starting on Sunday. */
public class MonthView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar month = Calendar.getInstance();

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** Shows the month that contains the date. */
    public void setMonth(Date date) {
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        requestLayout();
        invalidate();
    }

    private int rows() {
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return (offset + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int rowHeight = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(width, resolveSize(rowHeight * rows(), heightMeasureSpec));
    }

    /**
     * This stub draws only the day numbers, in one fixed colour and size, and handles no touches.
     * AndroidPicker's month view also shows and picks selected days.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(day), x, y, paint);
        }
    }
}
