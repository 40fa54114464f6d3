/*
 * Stand-in for the ZUILib library (com.zcolin.gui, ZSwipeRefreshLayout), which no registry serves.
 * Written from the app's calls: setOnRefreshListener, setRefreshing, isRefreshing,
 * setIsProceeConflict.
 */
package com.zcolin.gui.zrecyclerview.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh layout that can leave sideways drags to its children, so that a horizontal
 * ViewPager or banner inside it still pages.
 */
public class ZSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private boolean isProceeConflict;
    private float startX;
    private float startY;
    private boolean isHorizontalDrag;

    public ZSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * When true, a drag that moves more sideways than downwards is left to the child views instead
     * of starting a refresh.
     */
    public void setIsProceeConflict(boolean isProceeConflict) {
        this.isProceeConflict = isProceeConflict;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isProceeConflict) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    isHorizontalDrag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isHorizontalDrag) {
                        return false;
                    }
                    float dx = Math.abs(ev.getX() - startX);
                    float dy = Math.abs(ev.getY() - startY);
                    if (dx > touchSlop && dx > dy) {
                        isHorizontalDrag = true;
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isHorizontalDrag = false;
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
