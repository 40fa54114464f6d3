/*
 * Draws and animates the button from two flags and two animated values. play() and pause() set
 * mPlaying and animate mMorph between 0 and 1; each frame invalidates the view. onDraw rebuilds
 * two four-point paths by interpolating with mMorph, so the same two shapes are the halves of a
 * triangle at 0 and two bars at 1. setLoading runs an endless animator that turns a quarter arc
 * around the disc. Animators only run while the view is attached: a morph asked for while detached
 * jumps to its end value, attaching restarts the spin if loading, and detaching cancels both
 * animators.
 */
package com.pelvolin.appmusicplayer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvolin.appmusicplayer.R;

/**
 * A round play/pause button. It shows a play triangle while paused and two pause bars while
 * playing, and morphs between them when {@link #play()} or {@link #pause()} changes the state.
 * While {@link #setLoading loading} a ring spins around it.
 * <p>
 * Colors: {@code app:ppv_bgColor} (the disc) and {@code app:ppv_btnColor} (the icon and ring).
 */
public class PlayPauseView extends View {
    private static final long MORPH_DURATION = 200;
    private static final long SPIN_DURATION = 1000;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLeftPath = new Path();
    private final Path mRightPath = new Path();
    private final RectF mRingRect = new RectF();

    private boolean mPlaying;
    private boolean mLoading;
    /** 0 shows the play triangle, 1 the pause bars. */
    private float mMorph;
    /**
     * Ring rotation in degrees, 0 to 360, written by the spin animator and read in onDraw.
     */
    private float mSpinAngle;
    /**
     * Kept so that a new morph cancels the running one and continues from the current mMorph.
     */
    private ValueAnimator mMorphAnimator;
    /**
     * Non-null exactly while a spin runs; startSpin uses this to avoid starting a second animator.
     */
    private ValueAnimator mSpinAnimator;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when no attributes are given: a translucent white disc (alpha 0x33 of 0xff) and
        // a white icon and ring.
        int bgColor = Color.argb(0x33, 0xff, 0xff, 0xff);
        int btnColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayPauseView);
            bgColor = a.getColor(R.styleable.PlayPauseView_ppv_bgColor, bgColor);
            btnColor = a.getColor(R.styleable.PlayPauseView_ppv_btnColor, btnColor);
            a.recycle();
        }
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(bgColor);
        mIconPaint.setStyle(Paint.Style.FILL);
        mIconPaint.setColor(btnColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(btnColor);
        setClickable(true);
    }

    /** True after {@link #play()}, false after {@link #pause()}. */
    public boolean isPlaying() {
        return mPlaying;
    }

    /** Shows the playing state (pause bars). */
    public void play() {
        mPlaying = true;
        animateMorph(1f);
        // The description names the action a tap would now perform: pause while playing, play
        // while paused.
        setContentDescription("暂停");
    }

    /** Shows the paused state (play triangle). */
    public void pause() {
        mPlaying = false;
        animateMorph(0f);
        setContentDescription("播放");
    }

    /** Spins a ring around the button while the track loads. */
    public void setLoading(boolean loading) {
        // Returning on an unchanged value keeps repeated status events from restarting the ring.
        if (mLoading == loading) {
            return;
        }
        mLoading = loading;
        if (loading) {
            startSpin();
        } else {
            stopSpin();
        }
        invalidate();
    }

    private void animateMorph(float target) {
        if (mMorphAnimator != null) {
            mMorphAnimator.cancel();
        }
        // Off-window, no animator is started; setting the end value directly makes the next draw
        // show the right icon.
        if (!isAttachedToWindow()) {
            mMorph = target;
            invalidate();
            return;
        }
        // Starting from the current value makes a reversal smooth: pausing at mMorph 0.5 animates
        // from 0.5 back to 0 over the full 200 ms.
        mMorphAnimator = ValueAnimator.ofFloat(mMorph, target);
        mMorphAnimator.setDuration(MORPH_DURATION);
        mMorphAnimator.addUpdateListener(animation -> {
            mMorph = (float) animation.getAnimatedValue();
            invalidate();
        });
        mMorphAnimator.start();
    }

    private void startSpin() {
        // While detached, nothing starts here; onAttachedToWindow calls this again if loading is
        // still set.
        if (mSpinAnimator != null || !isAttachedToWindow()) {
            return;
        }
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.setDuration(SPIN_DURATION);
        mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSpinAnimator.setInterpolator(new LinearInterpolator());
        mSpinAnimator.addUpdateListener(animation -> {
            mSpinAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSpinAnimator.start();
    }

    private void stopSpin() {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            // Cleared so that the next startSpin can create a fresh animator.
            mSpinAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoading) {
            startSpin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpin();
        if (mMorphAnimator != null) {
            mMorphAnimator.cancel();
            // A cancelled morph would leave mMorph between 0 and 1, so it is snapped to the end
            // value of the current state.
            mMorph = mPlaying ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp is used when the parent leaves the size open; at density 3 that is 144 px.
        // resolveSize takes an exact size as given and caps the default at an at-most limit.
        int defaultSize = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using the smaller side keeps the disc inside a non-square content area, centred in it.
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, mBgPaint);

        if (mLoading) {
            // Stroke is 1/20 of the size but at least 2 px; size 144 gives 7.2 px. The arc radius
            // is reduced by half the stroke, so the ring stays inside the disc.
            float stroke = Math.max(2f, size / 20f);
            mRingPaint.setStrokeWidth(stroke);
            float r = radius - stroke / 2f;
            mRingRect.set(cx - r, cy - r, cx + r, cy + r);
            // Subtracting 90 puts angle 0 at the top of the disc; the arc then covers a quarter
            // turn clockwise from there.
            canvas.drawArc(mRingRect, mSpinAngle - 90f, 90f, false, mRingPaint);
        }

        // The icon fits a square of side d. The triangle is moved right a little so it looks
        // centred in the disc.
        float d = size * 0.4f;
        float top = cy - d / 2f;
        float bottom = cy + d / 2f;
        // With size 144, d is 57.6 and the triangle sits 5.76 px right of centre at mMorph 0; the
        // shift falls to 0 as the bars appear.
        float shift = d * 0.1f * (1f - mMorph);
        float left = cx - d / 2f + shift;
        float apex = cx + d / 2f + shift;
        // The triangle is cut vertically at its middle x. Halfway along its slanted edges, y is cy
        // ± d/4, which is why those values appear below.
        float mid = (left + apex) / 2f;
        float p = mMorph;

        // Left half: the triangle's left part morphs into the left bar.
        mLeftPath.reset();
        // At p 0 this is the triangle's left trapezoid; at p 1 it is a bar from cx - d/2 to cx -
        // d/6. The bars and the gap between them are each d/3 wide.
        mLeftPath.moveTo(lerp(left, cx - d / 2f, p), top);
        mLeftPath.lineTo(lerp(mid, cx - d / 6f, p), lerp(cy - d / 4f, top, p));
        mLeftPath.lineTo(lerp(mid, cx - d / 6f, p), lerp(cy + d / 4f, bottom, p));
        mLeftPath.lineTo(lerp(left, cx - d / 2f, p), bottom);
        mLeftPath.close();
        // Right half: the triangle's tip morphs into the right bar.
        mRightPath.reset();
        mRightPath.moveTo(lerp(mid, cx + d / 6f, p), lerp(cy - d / 4f, top, p));
        // At p 0, both points sit on the apex, making this path the triangle's tip; at p 1 they
        // split into the right bar's outer corners.
        mRightPath.lineTo(lerp(apex, cx + d / 2f, p), lerp(cy, top, p));
        mRightPath.lineTo(lerp(apex, cx + d / 2f, p), lerp(cy, bottom, p));
        mRightPath.lineTo(lerp(mid, cx + d / 6f, p), lerp(cy + d / 4f, bottom, p));
        mRightPath.close();
        canvas.drawPath(mLeftPath, mIconPaint);
        canvas.drawPath(mRightPath, mIconPaint);
    }

    /**
     * Fraction 0 returns from, 1 returns to, and 0.5 returns the midpoint.
     */
    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
