package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Context;
import android.support.v7.widget.Da;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描    述：实现RecyclerView的viewpager功能
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {


    OnViewPagerListener pageListener;

    Da snapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false); // 显示的方向，是否翻转

        initSnapHelper();
    }

    private void initSnapHelper() {
        // 这个工具类实现最新的RecyclerView内容对齐滚动；
        snapHelper = new Da();
    }

    @Override
    public void e(RecyclerView.m recycler, RecyclerView.r state) {
        super.e(recycler, state);
    }

    @Override
    public void g(int state) {
        int position;
        switch (state) {
            // Only when the state is 0, and only if e() returns 1, does the listener get the
            // position and whether it equals j() minus one.
            case 0: // 停止滚动
                position = l(snapHelper.c(this));
                if (pageListener != null && e() == 1) {
                    pageListener.onPageSelected(position, position == j() - 1);
                }
                break;
            case 1: // 拖动中
                position = l(snapHelper.c(this));
                break;
            case 2: // 惯性滚动中
                position = l(snapHelper.c(this));
                break;
        }
    }

    /**
     * Holds the last dx or dy passed to the a or b scroll overrides.
     */
    int   scrollDelta;
    private boolean           canScroll      = true;
    private RecyclerView recyclerView;
    private RecyclerView.h scrollListener = new ViewPagerAttachListener(this);

    @Override
    public int a(int dx, RecyclerView.m recycler, RecyclerView.r state) {
        scrollDelta = dx;
        return super.a(dx, recycler, state);
    }

    @Override
    public void b(RecyclerView view) {
        // The view is handed to snapHelper, then kept, and scrollListener is registered on it each
        // time this runs.
        super.b(view);
        snapHelper.a(view);
        recyclerView = view;
        recyclerView.a(scrollListener);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setPageListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * With canScroll false this returns false whatever the superclass allows; b() below does the
     * same.
     */
    @Override
    public boolean a() {
        return canScroll && super.a();
    }

    @Override
    public int b(int dy, RecyclerView.m recycler, RecyclerView.r state) {
        scrollDelta = dy;
        return super.b(dy, recycler, state);
    }

    @Override
    public boolean b() {
        return canScroll && super.b();
    }
}
