/*
 * Lets this list keep its own touch gestures when it sits inside a parent that scrolls.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class UninterceptableListView extends ListView {
    public UninterceptableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs for each event the list handles, so the request is made again after the parent clears
     * it at the start of a new gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // keep the parent from intercepting this list's touch events
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }
}
