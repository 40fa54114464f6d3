/*
 * Moves the single hosted page with a ViewDragHelper, limited to the axis and direction of the
 * chosen edge. Touch events go to the helper only while pulling is enabled and a child exists. On
 * release, the page settles either back to rest or a full page away. The settle is driven frame by
 * frame from computeScroll. Every position change updates dragOffset and reports progress to the
 * listener. When the offset reaches the full page size, the activity is finished without a
 * transition.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds one page's content and lets the user drag it away from the chosen edge; a drag past
 * {@link #FINISH_FRACTION} of the page (or a fast fling) closes the hosting activity, a shorter one
 * springs back. The listener hears the progress so the host can fade what lies beneath.
 */
public class SwipeBackLayout extends FrameLayout {

    /** The edge the page is dragged away from. */
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface SwipeBackListener {
        /**
         * @param dragFraction   drag distance relative to the finish distance (1 = the page closes on release)
         * @param screenFraction drag distance relative to the page size
         */
        void onSwipeBackProgress(float dragFraction, float screenFraction);
    }

    /** Part of the page that a drag must cover to close it. */
    private static final float FINISH_FRACTION = 0.3f;
    /** Fling speed (px/s) that closes the page whatever the distance. */
    private static final float FLING_VELOCITY = 2000f;

    private DragEdge dragEdge = DragEdge.LEFT;
    private final ViewDragHelper dragHelper;
    private SwipeBackListener swipeBackListener;
    private boolean enablePullToBack = true;
    /**
     * Absolute distance in px between the page and its rest position along the drag axis.
     * onViewPositionChanged writes it and onViewReleased reads it.
     */
    private int dragOffset;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    public void setEnablePullToBack(boolean enable) {
        this.enablePullToBack = enable;
    }

    /**
     * Null while the layout is empty, and then all touches take the default FrameLayout path.
     */
    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean isHorizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    /**
     * The full width for LEFT and RIGHT, the full height for TOP and BOTTOM. It is 0 before
     * layout, which turns off progress reports and finishing.
     */
    private int getDragRange() {
        return isHorizontal() ? getWidth() : getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePullToBack || getTarget() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // If the helper throws IllegalArgumentException, the event is dropped as not intercepted
        // instead of crashing the page.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack || getTarget() == null) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming here so the helper can track it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling page one step further; without this loop the page would
        // stop after the first step of the settle.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Does nothing when the context is not an Activity. The zero transition keeps a second exit
     * animation from playing after the drag has already moved the page off screen.
     */
    private void finishActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Rechecks the enable flag, so disabling pulling mid-gesture stops new captures.
            return child == getTarget() && enablePullToBack;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range only on the edge's axis tells the helper which direction of
            // movement can start a drag.
            return isHorizontal() ? getDragRange() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return isHorizontal() ? 0 : getDragRange();
        }

        /**
         * LEFT keeps left between paddingLeft and the width, and RIGHT keeps it between minus the
         * width and paddingLeft. With a width of 1080 and an edge of LEFT, a left of -50 becomes 0
         * and a left of 1200 becomes 1080. Vertical edges pin left in place.
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            switch (dragEdge) {
                case LEFT:
                    return Math.min(Math.max(left, getPaddingLeft()), getWidth());
                case RIGHT:
                    return Math.max(Math.min(left, getPaddingLeft()), -getWidth());
                default:
                    return getPaddingLeft();
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            switch (dragEdge) {
                case TOP:
                    return Math.min(Math.max(top, getPaddingTop()), getHeight());
                case BOTTOM:
                    return Math.max(Math.min(top, getPaddingTop()), -getHeight());
                default:
                    return getPaddingTop();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // With a width of 1080 and a page 162 px from rest, screenFraction is 0.15 and
            // dragFraction is 0.15/0.3 = 0.5.
            dragOffset = Math.abs(isHorizontal() ? left : top);
            int range = getDragRange();
            if (swipeBackListener != null && range > 0) {
                float screenFraction = Math.min(1f, (float) dragOffset / range);
                float dragFraction = Math.min(1f, screenFraction / FINISH_FRACTION);
                swipeBackListener.onSwipeBackProgress(dragFraction, screenFraction);
            }
            // The offset reaches the full range only at the end of a closing settle, so that is
            // where the activity finishes.
            if (range > 0 && dragOffset >= range) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int range = getDragRange();
            float velocity;
            // RIGHT and BOTTOM flip the sign, so a positive velocity always means moving away from
            // rest.
            switch (dragEdge) {
                case LEFT:
                    velocity = xvel;
                    break;
                case RIGHT:
                    velocity = -xvel;
                    break;
                case TOP:
                    velocity = yvel;
                    break;
                default:
                    velocity = -yvel;
                    break;
            }
            // With a width of 1080, a release at 200 px springs back at 1500 px/s but closes at
            // 2500 px/s. Any release at 324 px or more closes.
            boolean close = dragOffset >= range * FINISH_FRACTION || velocity > FLING_VELOCITY;
            int finalLeft = getPaddingLeft();
            int finalTop = getPaddingTop();
            if (close) {
                switch (dragEdge) {
                    case LEFT:
                        finalLeft = range;
                        break;
                    case RIGHT:
                        finalLeft = -range;
                        break;
                    case TOP:
                        finalTop = range;
                        break;
                    default:
                        finalTop = -range;
                        break;
                }
            }
            // Starts the animated settle; the posted invalidate triggers the computeScroll loop
            // that finishes it.
            if (dragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads of ViewGroup, including XML inflation, end here, so the
        // single-child rule holds for every route.
        if (getChildCount() > 0) {
            throw new IllegalStateException("SwipeBackLayout can host only one direct child");
        }
        super.addView(child, index, params);
    }
}
