/*
 * Exam score gauge: a grey 270-degree track open at the bottom, an arc over it whose sweep follows
 * the score, the score with a 分 unit in the middle and a result label below. The arc and label are
 * green and 通过 when the score reaches passScore, 60 by default, and red and 未通过 below it. Nothing
 * is drawn until setProgress has set progressText.
 */
package com.pelvolin.lighthouse.common.widget;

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
  private Paint paint = new Paint();
  private String progressText;
  private double progressValue;
  private double sweepAngle;
  private double passScore = 60;

  public ExamCircleChart(Context context) {
    this(context, null);
  }

  public ExamCircleChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private RectF arcBounds = new RectF();
  private int trackColor = Color.parseColor("#8d8d8d");
  private int passColor = Color.parseColor("#00760E");
  private int failColor = Color.parseColor("#f94551");
  private int textColor = Color.parseColor("#000000");
  private float strokeWidth = DisplayUtil.dip2px(getContext(),3);
  private int progressTextSize = 16; // sp
  private int unitTextSize = 10; // sp
  private int resultTextSize = 10; // sp

  public ExamCircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs);
  }

  public double getProgress() {
    return sweepAngle;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if(progressText == null){
      return;
    }

    float x = getWidth() / 2;
    float y = getWidth() / 2;
    float radius = (float) (getWidth() / 2 - strokeWidth / 2);

    paint.setColor(trackColor);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);
    arcBounds.set(x - radius, y - radius, x + radius, y + radius);
    // -225 degrees is the lower-left point and a 270-degree sweep ends at the lower right, leaving
    // the bottom quarter open.
    canvas.drawArc(arcBounds, -225, 270, false, paint);

    paint.setColor((progressValue >= passScore) ? passColor : failColor);
    arcBounds.set(x - radius, y - radius, x + radius, y + radius);
    canvas.drawArc(arcBounds, -225, (float) sweepAngle, false, paint);

    paint.setStrokeWidth(0);
    paint.setTextSize(DisplayUtil.sp2px(getContext(),unitTextSize));
    paint.setTypeface(Typeface.DEFAULT);
    String unitText="分";
    // The unit width is measured at its own size so score and unit are centred as a pair: with a
    // 40px score and a 10px unit, the score runs from x - 25 to x + 15 and the unit starts at x +
    // 20.
    float widthUnitText = paint.measureText(unitText);

    paint.setColor(textColor);
    paint.setTextSize(DisplayUtil.sp2px(getContext(),progressTextSize));
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    float widthProgressText=paint.measureText(progressText);
    // Baselines sit 7px and 45px below the centre, fixed pixel offsets that do not scale with the
    // text sizes.
    canvas.drawText(progressText, x - widthProgressText/2 - widthUnitText/2, y + 7, paint);

    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    paint.setTextSize(DisplayUtil.sp2px(getContext(),unitTextSize));
    paint.setTypeface(Typeface.DEFAULT);
    canvas.drawText(unitText, x + widthProgressText/2, y + 7, paint);

    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    paint.setTextSize(DisplayUtil.sp2px(getContext(),resultTextSize));
    paint.setTypeface(Typeface.DEFAULT);
    String resultText=(progressValue >= passScore)?"通过":"未通过";
    float widthResultText=paint.measureText(resultText);
    canvas.drawText(resultText, x - widthResultText/2, y + 45, paint);
  }

  /**
   * Takes effect on the next draw, since no invalidate is called here.
   */
  public void setPassScore(double score){
    passScore=score;
  }

  public void setProgress(double progressPercent) {
    progressValue=progressPercent;
    // A score of 80 gives 216 degrees; the text drops the fraction, so 59.9 shows 59 yet still
    // compares as 59.9 against passScore.
    sweepAngle = (270 * progressPercent) / 100.0;
    progressText = String.valueOf((int)progressValue);
    this.invalidate();
  }

  public void setProgressWithAnimation(float progress) {
    sweepAngle =progress;

    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, progress);
    objectAnimator.setDuration(700);
    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    objectAnimator.setInterpolator(interpolator);
    objectAnimator.start();
  }
}
