/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZViewPager), which no registry serves. Written
 * from the app's calls: a ViewPager with setCanScroll(boolean) and setCatchTouchException(boolean).
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be turned off and which can ignore touch errors of zoomed pages. */
public class ZViewPager extends ViewPager {

    private boolean canScroll = true;
    private boolean catchTouchException;

    public ZViewPager(Context context) {
        super(context);
    }

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** False: pages change only through setCurrentItem, not by swiping. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * True: a touch error thrown while handling a gesture (as zoomable image pages can cause with
     * several fingers) is dropped instead of crashing the screen.
     */
    public void setCatchTouchException(boolean catchTouchException) {
        this.catchTouchException = catchTouchException;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (catchTouchException) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (catchTouchException) {
                return false;
            }
            throw e;
        }
    }
}
