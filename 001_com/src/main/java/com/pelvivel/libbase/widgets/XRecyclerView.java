package com.pelvivel.libbase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the screens' lists. A list that scrolls across its parent's swipe direction
 * (a horizontal strip inside a ViewPager page, say) keeps the gesture while it can still scroll
 * that way, and hands it to the parent once it reaches its end.
 */
public class XRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                LayoutManager lm = getLayoutManager();
                boolean keep;
                if (lm != null && lm.canScrollHorizontally() && Math.abs(dx) > Math.abs(dy)) {
                    // Dragging to the right scrolls back (direction -1).
                    keep = canScrollHorizontally(dx > 0 ? -1 : 1);
                } else if (lm != null && lm.canScrollVertically() && Math.abs(dy) > Math.abs(dx)) {
                    keep = isNestedScrollingEnabled() && canScrollVertically(dy > 0 ? -1 : 1);
                } else {
                    keep = false;
                }
                requestParentDisallow(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallow(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallow(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
