package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the pages of a ViewPagerLayoutManager coming and going: when the first page is attached
 * the listener hears onInitComplete for the page in view; when a page leaves the window it hears
 * onPageRelease, with isNext true when the last scroll went forward (down or right).
 */
class ViewPagerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final ViewPagerLayoutManager layoutManager;

    ViewPagerAttachListener(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (layoutManager.pageListener != null && layoutManager.getChildCount() == 1) {
            View snapView = layoutManager.snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                layoutManager.pageListener.onInitComplete(layoutManager.getPosition(snapView));
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (layoutManager.pageListener != null) {
            int position = layoutManager.getPosition(view);
            layoutManager.pageListener.onPageRelease(layoutManager.scrollDelta >= 0, position);
        }
    }
}
