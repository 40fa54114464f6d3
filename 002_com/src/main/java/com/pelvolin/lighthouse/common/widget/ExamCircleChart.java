/*
 * Draws an exam result as a 270-degree gauge: a grey track, a coloured arc whose length follows
 * the score, the score with a unit character in the middle, and a pass or fail label below.
 * setProgress turns a 0 to 100 score into sweep degrees. It keeps the raw score for the pass test
 * and the truncated score as text, then requests a redraw. onDraw draws nothing until that first
 * call. Green and the pass label are used when score is at least passScore, red and the fail label
 * otherwise.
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

/**
 * 我的考试中绘制圆弧型进度条
 */
public class ExamCircleChart extends View {

    private Paint   paint  = new Paint();
    private RectF   oval   = new RectF();
    private int     roundColor               = Color.parseColor("#8d8d8d");//进度圈背景
    private int     roundProgressPassColor   = Color.parseColor("#00760E");//及格绿
    private int     roundProgressNoPassColor = Color.parseColor("#f94551");//不及格红色
    private int     textColor                = 0xff000000; //文字颜色
    /**
     * Field initializers run after the View constructor, so getContext() is already available
     * here.
     */
    private float   roundWidth = DisplayUtil.dip2px(getContext(), 3);//进度圈宽度
    /**
     * These sizes are in sp and are converted with sp2px on every draw.
     */
    private int     progressTextSize = 16;//进度大小
    private int unitTextSize = 10;//单位大小
    private int descriptionTextSize = 10;//描述文字大小
    /**
     * Holds sweep degrees, not the percentage, and getProgress returns this degree value.
     */
    private double progress;
    private double  score; // 用户分数
    private double  passScore = 60;//及格分数,默认60分及格
    private String  progressText;

    public ExamCircleChart(Context context) {
        this(context, null);
    }

    public ExamCircleChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamCircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public ExamCircleChart setTextSize(int textSize) {
        progressTextSize = textSize;
        return this;
    }

    public ExamCircleChart setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }


    /**
     * 及格分数, 默认60分及格
     *
     */
    public void setPassScore(double passScore) {
        // This does not call invalidate, so a new pass mark shows only on the next draw.
        this.passScore = passScore;
    }

    /**
     *设置比例：0-100；例如50：即50%的进度。由于角度起始值是225°，周角是270°，因此需要除以100，再乘上270°。
     */
    public void setProgress(double progress) {
        score = progress;
        // For example, a score of 75 gives 270 * 75 / 100 = 202.5 degrees of sweep.
        this.progress=270*progress/100.0;
        // The cast truncates, so a score of 89.6 is shown as 89.
        progressText=String.valueOf((int) progress);
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        this.progress = progress;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        objectAnimator.setDuration(700);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progressText==null){
            return;
        }
        // The same value serves as both the x and y centre, so the circle needs the view to be at
        // least as tall as it is wide. Integer division means a width of 201 gives 100.
        float centre = getWidth() / 2;
        // The stroke is centred on the path, so pulling the radius in by half the stroke width
        // keeps it inside the view. A width of 200 and a 9 px stroke give radius 95.5 and an outer
        // edge at 100.
        float radius = centre - roundWidth / 2;

        //画进度背景
        paint.setColor(roundColor);//pen color
        paint.setStyle(Paint.Style.STROKE);//sets style
        paint.setStrokeWidth(roundWidth);//sets stroke width
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);// 圆形线帽
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // Android angles run clockwise from three o'clock, so -225 equals 135 degrees at the lower
        // left. A 270-degree sweep ends at the lower right, leaving a 90-degree gap at the bottom.
        canvas.drawArc(oval, -135-90, 270, false, paint); //画背景圆弧


        //画进度线
        paint.setColor(score >= passScore ? roundProgressPassColor : roundProgressNoPassColor);//及格颜色和不及格颜色
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        canvas.drawArc(oval, -135-90, (float) progress, false, paint); //根据进度画圆弧，-225是起始角度

        //画进度的文字
        paint.setStrokeWidth(0);
        // The unit width is measured at the unit size before the paint switches to the larger
        // score size.
        paint.setTextSize(DisplayUtil.sp2px(getContext(), this.unitTextSize)); //分数单位
        paint.setTypeface(Typeface.DEFAULT);
        String strUnit = "分";
        float unitTextWidth = paint.measureText(strUnit);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), this.progressTextSize)); //分数
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = paint.measureText(progressText);
        // The score starts half the unit width to the left of its centred position, and the unit
        // is drawn starting half the score width right of centre. The +7 and +45 baselines are raw
        // pixels, not dp.
        canvas.drawText(progressText, centre - textWidth / 2 - unitTextWidth / 2, centre + 7, paint);// 画出分数

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), this.unitTextSize));//分
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(strUnit, centre + textWidth / 2, centre + 7, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.sp2px(getContext(), this.descriptionTextSize));//通过or未通过
        paint.setTypeface(Typeface.DEFAULT);
        // Uses the same comparison as the arc colour, so a score exactly equal to passScore counts
        // as passed.
        String descriptionText = score >= passScore ? "通过" : "未通过";
        float descriptionTextWidth = paint.measureText(descriptionText);
        canvas.drawText(descriptionText, centre - descriptionTextWidth / 2, centre + 45, paint);
    }

}
