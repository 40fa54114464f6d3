/*
 * Stand-in for the ZUILib library (com.zcolin.gui, ZRecyclerView's pull-to-refresh layout), which no
 * registry serves. Written from the app's calls: a pull-to-refresh container whose listener type is
 * SwipeRefreshLayout.OnRefreshListener.
 */
package com.zcolin.gui.zrecyclerview.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container built on the AndroidX one. Its own OnRefreshListener is what the app's
 * screens implement, and it can be handed to {@link #setOnRefreshListener}.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    /** Called when the user pulls the content down far enough to ask for fresh data. */
    public interface OnRefreshListener extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
