package com.galdarix.cellarette.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout block of a list item that either takes the touches itself or lets them through.
 * With {@link #setTouch(boolean) setTouch(true)} the block is one touch target: its children get
 * no touches and a tap anywhere on it is the block's own click. With setTouch(false) it neither
 * intercepts nor consumes touches, so its children and the row behind it get them as usual.
 */
public class LxLinearLayout extends LinearLayout {

    private boolean touch = true;

    public LxLinearLayout(Context context) {
        super(context);
    }

    public LxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: the block takes the touches (and becomes clickable); false: touches pass through it.
     */
    public void setTouch(boolean touch) {
        this.touch = touch;
        setClickable(touch);
        if (!touch) {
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
