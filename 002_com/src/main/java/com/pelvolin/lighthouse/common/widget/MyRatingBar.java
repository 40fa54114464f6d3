/*
 * A custom view that draws five path-built stars in a row, grey underneath with orange over the
 * filled part, and keeps the rating in star. Size comes from the 20 dp star and 6 dp gap. onDraw
 * clips each star to its filled fraction, and onTouchEvent maps the touch x to a half or whole
 * star, calling the listener only when the value changes.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for rating (course evaluation: 0 to 5 stars in half steps, shown as score =
 * stars * 2). When clickable, tapping or dragging over the row sets the rating and tells the
 * OnRatingChangeListener; setStar shows a rating without telling it.
 */
public class MyRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starPadding;

    /**
     * Rating from 0 to 5 in half steps. Touch sets at least 0.5; only setStar can give 0.
     */
    private float star;
    private boolean mClickable = true;
    private boolean mTouchable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = dp(20);
        starPadding = dp(6);
        fillPaint.setColor(Color.parseColor("#F5A623"));
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        emptyPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Shows the rating (0 to 5, rounded to half stars); the listener is not told. */
    public void setStar(float starCount) {
        float clamped = Math.max(0, Math.min(STAR_COUNT, starCount));
        // Rounds to the nearest half: 3.3 becomes 6.6, rounds to 7, giving 3.5. A value of 7 is
        // first clamped to 5.
        this.star = Math.round(clamped * 2) / 2f;
        invalidate();
    }

    public float getStar() {
        return star;
    }

    /** Whether the user may change the rating by tapping. */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /** Whether dragging over the stars changes the rating. */
    public void setmTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width: 5 × 20 + 4 × 6 = 124 dp plus horizontal padding. resolveSize then honours
        // the parent's limits.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Filled fraction of star i. With star 2.5: i = 1 gives 1 (whole); i = 2 gives 0.5, so
            // only the left half is clipped in; i = 3 gives 0 and stays grey.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable, the view's default handling runs and the rating never changes.
        if (!mClickable) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // DOWN and UP always set the rating; MOVE does so only when touchable, so dragging can be
        // switched off while taps still work.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && mTouchable)) {
            float x = event.getX() - getPaddingLeft();
            float unit = starSize + starPadding;
            // Example at density 1 (star 20 px, gap 6 px, unit 26): x = 60 gives index 2 and
            // inStar 8, below 10, so 2.5. x = 70 gives inStar 18, so 3. A touch in the gap at x =
            // 48 gives index 1 and inStar 22, so 2.
            int index = (int) (x / unit);
            float inStar = x - index * unit;
            // The left half of a star gives a half star, the right half a whole one.
            float value = index + (inStar < starSize / 2f ? 0.5f : 1f);
            // Touches left of the first star or past the last are clamped to 0.5 and 5.
            value = Math.max(0.5f, Math.min(STAR_COUNT, value));
            if (value != star) {
                star = value;
                invalidate();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(this, star);
                }
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** A five-pointed star fitting the square at (left, top) with side starSize. */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting at the top. Even points sit on the outer radius and
            // odd points on the inner one, at 0.4 of it. Y is subtracted because screen y grows
            // downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
