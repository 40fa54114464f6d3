/*
 * A ring chart that draws a full circle in the track color and, on top, a round-capped arc in the
 * progress color that starts at twelve o'clock and runs clockwise. Progress is given as a percent
 * and stored in degrees.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelvolin.frame.util.DisplayUtil;

public class CircleChart extends View {
    private Paint paint;
    private RectF arcBounds;
    private int trackColor = Color.parseColor("#294953");
    private int progressColor = Color.parseColor("#bf3639");
    private int activeColor = progressColor;
    private float strokeWidth = DisplayUtil.dip2px(getContext(), 9.0F);
    private float progress;
    private int textSize = 16;
    private String progressText;

    public CircleChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        paint = new Paint();
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int halfWidth = getWidth() / 2;
        // Subtracting half the stroke keeps the stroke inside the view. Only the width is used, so
        // the ring is drawn as if the view were square.
        float radius = halfWidth - (strokeWidth / 2);

        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawCircle(halfWidth, halfWidth, radius, paint);

        paint.setColor(progressColor);
        arcBounds.set(halfWidth - radius, halfWidth - radius, halfWidth + radius, halfWidth + radius);
        canvas.drawArc(arcBounds, -90, progress, false, paint);


    }

    public CircleChart setTrackColor(int color) {
        trackColor = color;
        return this;
    }

    public void setProgress(float tempProgress) {
        // Converts percent to degrees: 25 becomes 90, a quarter ring.
        progress = 360 * tempProgress / 100;
        progressText = String.valueOf(tempProgress);
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        this.progress = progress;
        // The animator calls setProgress with values from 0 up to the argument, so the argument is
        // a percent and each frame redraws.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        objectAnimator.setDuration(700);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public float getProgress() {
        return progress;
    }

}
