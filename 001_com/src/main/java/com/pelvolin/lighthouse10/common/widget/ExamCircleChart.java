/*
 * Draws an exam score gauge: a grey 270 degree track, an arc sized by the score, the score with
 * its unit, and a pass or fail label. The arc uses passColor when the score reaches passScore, 60
 * by default, and failColor below it, and the label follows the same test. Nothing is drawn until
 * setProgress supplies a score.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelvolin.frame.util.DisplayUtil;

public class ExamCircleChart extends View {
    private Paint paint;
    private RectF arcBounds;
    private int trackColor = Color.parseColor("#8d8d8d");
    private int passColor = Color.parseColor("#00760E");
    private int failColor = Color.parseColor("#f94551");
    private float strokeWidth = DisplayUtil.dip2px(getContext(), 3.0F);
    private int scoreTextSize = 16;
    private int unitTextSize = 10;
    private int statusTextSize = 10;
    private double sweepAngle;
    private double progress;
    private double passScore = 60;
    private int textColor = Color.BLACK;
    private String scoreText;

    public ExamCircleChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamCircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        paint = new Paint();
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.scoreText == null) return;
        int halfWidth = getWidth() / 2;
        float radius = halfWidth - (strokeWidth / 2);

        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds.set(halfWidth - radius, halfWidth - radius, halfWidth + radius, halfWidth + radius);
        // Starting at -225 degrees and sweeping 270 clockwise leaves a 90 degree gap centred at
        // the bottom.
        canvas.drawArc(arcBounds, -225, 270, false, paint);

        // The comparison is inclusive, so a score equal to passScore counts as passing.
        paint.setColor(progress >= passScore ? passColor : failColor);
        arcBounds.set(halfWidth - radius, halfWidth - radius, halfWidth + radius, halfWidth + radius);
        canvas.drawArc(arcBounds, -225, (float) sweepAngle, false, paint);

        paint.setStrokeWidth(0);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), unitTextSize));
        paint.setTypeface(Typeface.DEFAULT);
        String unit = "分";
        // Measured at the unit size, before the paint switches to the bold score size. The score
        // is shifted left by half this width to make room for the unit.
        float unitWidth = paint.measureText(unit);

        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), scoreTextSize));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float scroeWidth = paint.measureText(scoreText);
        // The vertical offsets 7 and 45 are raw pixels and are not scaled by density.
        canvas.drawText(scoreText, halfWidth - scroeWidth / 2 - unitWidth / 2, halfWidth + 7, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), unitTextSize));
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(unit, halfWidth + scroeWidth / 2, halfWidth + 7, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), statusTextSize));
        paint.setTypeface(Typeface.DEFAULT);
        String statusText;
        if (progress >= passScore) {
            statusText = "通过";
        } else {
            statusText = "未通过";
        }
        float statusWidth = paint.measureText(statusText);
        canvas.drawText(statusText, halfWidth - statusWidth / 2, halfWidth + 45, paint);
    }

    public void setPassScore(double score) {
        passScore = score;
    }

    public void setProgress(double tempProgress) {
        progress = tempProgress;
        // Maps the percent onto the 270 degree span, so 80 gives 216 degrees. The shown score
        // truncates, so 79.9 displays as 79 while the color and label still compare against 79.9.
        sweepAngle = 270 * tempProgress / 100;
        scoreText = String.valueOf((int) tempProgress);
        invalidate();
    }

    public double getProgress() {
        return sweepAngle;
    }

    public void setProgressWithAnimation(float progress) {
        sweepAngle = progress;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        objectAnimator.setDuration(700);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

}
