/*
 * A LinearLayoutManager that pages one item at a time through a PagerSnapHelper, which is attached
 * when the manager is attached to a RecyclerView, and reports page events to an optional listener.
 * The scroll overrides record the last scroll delta, which the child-detach callback uses to tell
 * the release direction. The idle scroll state reports the snapped page and whether it is the last
 * one. Scrolling on both axes can be switched off with setScrollEnabled, and each callback checks
 * for a listener first.
 */
package com.pelvolin.lighthouse10.master.amodule.onlinevideo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import listener.OnPageChangeListener2;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Created by the constructor and attached to the RecyclerView in onAttachedToWindow.
     */
    private PagerSnapHelper snapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);

        initSnapHelper();
    }


    //列表是否可以滚动
    private boolean scrollEnabled = true;

    @Override
    public boolean canScrollHorizontally() {
        // When disabled, both axes report that they cannot scroll, which blocks drags in either
        // orientation.
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollVertically();
    }

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null) {
                // Reports init only when exactly one child is attached after this attach; with two
                // or more children attached nothing is reported.
                if (getChildCount() == 1) {
                    View snapView = snapHelper.findSnapView(ViewPagerLayoutManager.this);
                    //当前显示的index
                    int position = getPosition(snapView);
                    pageListener.onInitComplete(position);
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            View snapView = snapHelper.findSnapView(ViewPagerLayoutManager.this);
            int position = getPosition(view);
            // scrollDistance holds the last dx or dy, so zero or positive reports true and
            // negative reports false: after dy 35, a detach gives onPageRelease(true, position of
            // the detached view).
            if (scrollDistance >= 0) {//向上滑
                if (pageListener != null) {
                    pageListener.onPageRelease(true, position);
                }
            }
            else if (pageListener != null) {
                pageListener.onPageRelease(false, position);
            }
        }
    };


    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }


    @Override
    public void onScrollStateChanged(int state) {
        int position;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:

                position = getPosition(snapHelper.findSnapView(this));
                // Selection is reported only when settled on a single child; the flag is true for
                // the last item, for example position 9 of 10 items.
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                position = getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                position = getPosition(snapHelper.findSnapView(this));
                break;
        }
    }


    /**
     * Last delta passed to scrollHorizontallyBy or scrollVerticallyBy, stored before the
     * superclass scrolls; it starts at 0, which counts as the positive direction.
     */
    private int scrollDistance;


    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Snapping is tied to the RecyclerView this manager is set on, and the child attach
        // listener is registered in the same step.
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private OnPageChangeListener2 pageListener;

    private RecyclerView recyclerView;
    public void setPageListener(OnPageChangeListener2 pageListener) {
        this.pageListener = pageListener;
    }

}
