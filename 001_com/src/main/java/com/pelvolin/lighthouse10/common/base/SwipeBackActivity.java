/*
 * Wraps the inflated layout in a swipe-to-dismiss container that drags from the left edge.
 * setContentView builds a RelativeLayout with a full-size background image under a
 * SwipeBackLayout. It then places the toolbar-wrapped content inside the swipe layout. As the user
 * drags, the background fades.
 */
package com.pelvolin.lighthouse10.common.base;

import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.widget.SwipeBackLayout;

@ActivityParam(isShowToolBar = false)
public class SwipeBackActivity extends BaseActivity implements SwipeBackLayout.SwipeBackListener {
    private static final SwipeBackLayout.DragEdge DEFAULT_DRAG_EDGE = SwipeBackLayout.DragEdge.LEFT;
    private SwipeBackLayout swipeBackLayout;
    private ImageView backgroundView;

    private View createSwipeLayout() {
        RelativeLayout rootView = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDragEdge(DEFAULT_DRAG_EDGE);
        swipeBackLayout.setOnSwipeBackListener(this);

        backgroundView = new ImageView(this);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.popup_main_background));
        // Added before the swipe layout, so the swipe layout is drawn on top of this background.
        rootView.addView(backgroundView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(swipeBackLayout);

        return rootView;
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        ViewGroup rootView = initToolBar(view);
        // createSwipeLayout must run before the next line because it creates swipeBackLayout.
        super.setContentView(createSwipeLayout());
        swipeBackLayout.addView(rootView);
    }

    @Override
    public void onSwipeBackProgress(float dragFraction, float screenFraction) {
        // Alpha falls as the page moves off screen, so a screenFraction of 0.25 leaves an alpha of
        // 0.75. This needs setContentView(int) to have created backgroundView first.
        backgroundView.setAlpha(1 - screenFraction);

    }
}
