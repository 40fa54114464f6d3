/*
 * A RecyclerView that stops its parents from taking horizontal swipes. On each event it compares
 * the latest horizontal and vertical step, and lets its direct parent intercept only when that
 * step is mostly vertical. The nearest ViewPager ancestor is told not to intercept on every event.
 */
package com.pelvolin.lighthouse.master.amodule.main.util;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(Context context) {
        super(context);
    }


    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Raw screen position of the previous event, used to measure each move step.
     */
    int lastRawX = 0;
    int lastRawY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        // The sums start at zero on each call, so only the step since the last event counts; for
        // example, a move from (100,200) to (110,204) gives 10 against 4, so horizontal wins, and
        // ties also count as horizontal.
        int sumMoveX = 0;
        int sumMoveY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                sumMoveX += Math.abs(rawX - lastRawX);
                sumMoveY += Math.abs(rawY - lastRawY);
                //以横向滑动为主时，不让父控件拦截
                if (sumMoveX >= sumMoveY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        //向上找到ViewPager，禁止其拦截
        ViewParent parent = this;
        // The view must sit under a ViewPager for this walk to stop.
        do {
            parent = parent.getParent();
        } while (!(parent instanceof ViewPager));
        parent.requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }
}
