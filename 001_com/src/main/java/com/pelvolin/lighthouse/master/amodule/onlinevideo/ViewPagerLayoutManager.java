/*
 * Linear layout manager that makes a RecyclerView page one item at a time, like a ViewPager, using
 * a PagerSnapHelper. The snap helper is created in the constructor but only attached in
 * onAttachedToWindow, together with a child attach listener that is given this manager. When
 * scrolling stops on a single laid-out child, the snapped position goes to an optional
 * OnViewPagerListener. canScroll can switch off scrolling on both axes, and scrollDelta keeps the
 * latest scroll step.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描    述：实现RecyclerView的viewpager功能
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {


    /**
     * Optional; while it is null, scroll-stop events are ignored.
     */
    OnViewPagerListener pageListener;

    PagerSnapHelper snapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false); // 显示的方向，是否翻转

        initSnapHelper();
    }

    private void initSnapHelper() {
        // 这个工具类实现最新的RecyclerView内容对齐滚动；
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        int position;
        switch (state) {
            // Only when the state is 0, and only if getChildCount() returns 1, does the listener get the
            // position and whether it equals getItemCount() minus one.
            case 0: // 停止滚动
                position = snapPosition();
                if (pageListener != null && getChildCount() == 1) {
                    // The second argument flags the last item: in a 10-item list, stopping at
                    // position 9 gives 9 == 10 - 1, so it is true.
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case 1: // 拖动中
                position = snapPosition();
                break;
            case 2: // 惯性滚动中
                position = snapPosition();
                break;
        }
    }

    private int snapPosition() {
        View snapView = snapHelper.findSnapView(this);
        // Returns RecyclerView.NO_POSITION (-1) when the snap helper finds no view, for example in
        // an empty list.
        return snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
    }

    /**
     * Holds the last dx or dy passed to the scrollHorizontallyBy or scrollVerticallyBy overrides.
     */
    int   scrollDelta;
    /**
     * Starts true; setCanScroll changes it and both canScroll* overrides read it.
     */
    private boolean           canScroll      = true;
    private RecyclerView recyclerView;
    /**
     * Created when the field is initialised but only registered in onAttachedToWindow.
     */
    private RecyclerView.OnChildAttachStateChangeListener scrollListener = new ViewPagerAttachListener(this);

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping only takes effect once the helper is attached to the real RecyclerView.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        // Removing the listener before adding it keeps a repeated window attach from registering
        // it twice.
        recyclerView.removeOnChildAttachStateChangeListener(scrollListener);
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setPageListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * With canScroll false this returns false whatever the superclass allows; canScrollVertically() below does the
     * same.
     */
    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Mirrors scrollHorizontallyBy: it records the step and then defers to
        // LinearLayoutManager.
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
