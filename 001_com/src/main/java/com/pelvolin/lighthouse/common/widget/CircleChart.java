/*
 * Circular progress view that strokes a full ring in trackColor, then an arc in progressColor
 * starting at the top and running clockwise. setProgress turns a percentage into degrees and
 * redraws. setProgressWithAnimation animates the progress property from 0, and ObjectAnimator
 * feeds each frame through setProgress, so the animated value is read as a percentage too.
 */
package com.pelvolin.lighthouse.common.widget;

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
  private Paint paint = new Paint();
  private String progressText;
  private float progress;
  public CircleChart(Context context) {
    this(context, null);
  }

  public CircleChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private RectF arcBounds = new RectF();
  private int trackColor = Color.parseColor("#294953"); // #294953
  private int progressColor = Color.parseColor("#bf3639"); // #bf3639
  private int progressColorCurrent = progressColor; // #bf3639
  private float strokeWidth = DisplayUtil.dip2px(getContext(),9);
  private int textSize = 16; // sp

  public CircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs);
  }

  /**
   * No invalidate here, so the new colour appears on the next redraw.
   */
  public CircleChart setTrackColor(int color) {
    trackColor = color;
    return this;
  }

  /**
   * Colour of the progress arc drawn over the track.
   */
  public CircleChart setRoundColor(int color) {
    progressColor = color;
    progressColorCurrent = color;
    invalidate();
    return this;
  }

  public float getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Both centre coordinates come from the width, and the radius is pulled in by half the stroke
    // so the ring stays inside the view; width 200px with stroke 27px gives radius 100 - 13.5 =
    // 86.5.
    float x = getWidth() / 2;
    float y = getWidth() / 2;
    float radius = (float) (getWidth() / 2 - strokeWidth / 2);

    paint.setColor(trackColor);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);
    canvas.drawCircle(x, y, radius, paint);

    paint.setColor(progressColor);
    arcBounds.set(x - radius, y - radius, x + radius, y + radius);
    canvas.drawArc(arcBounds, -90, progress, false, paint);
  }

  public void setProgress(float progressPercent) {
    // Percent to degrees: 25 gives 90, 100 gives a full 360.
    progress = (360 * progressPercent) / 100;
    progressText = String.valueOf(progressPercent);
    this.invalidate();
  }

  public void setProgressWithAnimation(float progress) {
    this.progress = progress;

    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, progress);
    objectAnimator.setDuration(700);
    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    objectAnimator.setInterpolator(interpolator);
    objectAnimator.start();
  }
}
