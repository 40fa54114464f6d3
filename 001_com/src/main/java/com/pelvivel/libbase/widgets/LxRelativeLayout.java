package com.pelvivel.libbase.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout block of a list item that either takes the touches itself or lets them through.
 * With {@link #setTouch(boolean) setTouch(true)} the block is one touch target: its children get
 * no touches and a click on any part of it is the block's own click (for a child click listener on
 * the block). With setTouch(false) it neither intercepts nor consumes touches, so a tap falls through
 * to the item view behind it (the row's item click).
 */
public class LxRelativeLayout extends RelativeLayout {

    private boolean touch = true;

    public LxRelativeLayout(Context context) {
        super(context);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: the block takes the touches (and becomes clickable); false: touches pass through it.
     */
    public void setTouch(boolean touch) {
        this.touch = touch;
        if (touch) {
            setClickable(true);
        } else {
            setClickable(false);
            setLongClickable(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touch || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touch && super.onTouchEvent(event);
    }
}
