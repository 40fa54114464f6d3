package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the pages of a {@link ViewPagerLayoutManager} coming and going: the first page laid out
 * reports the end of initialisation, and a page leaving the screen is released, as the next page
 * when the last scroll moved forward and as the previous one when it moved back.
 */
class ViewPagerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final ViewPagerLayoutManager manager;

    ViewPagerAttachListener(ViewPagerLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (manager.pageListener != null && manager.getChildCount() == 1) {
            manager.pageListener.onInitComplete(manager.getPosition(view));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (manager.pageListener == null) {
            return;
        }
        manager.pageListener.onPageRelease(manager.scrollDelta >= 0, manager.getPosition(view));
    }
}
