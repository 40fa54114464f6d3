/*
 * Resizes the content view of a full-screen window around the soft keyboard, since such windows do
 * not resize on their own. After init, every global layout compares the window's visible bottom
 * edge with the root view height, then shrinks the content view's height or restores it.
 */
package com.pelvolin.lighthouse.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面中 adjustResize 不起作用，软键盘会挡住网页输入框。
 * init() 监听内容区的可见高度，软键盘弹出时把内容区高度缩到键盘上方，收起时恢复。
 */
public class KeyBoardListener {

    private final Activity activity;
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Must run after setContentView. With no content child, or with layout params that are not
        // FrameLayout params, no listener is added.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        mChildOfContent = content.getChildAt(0);
        if (!(mChildOfContent.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Global layouts fire often, including after this method's own requestLayout, and an
        // unchanged visible height stops here. The field starts at 0, so the first layout always
        // goes on.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // Losing more than a quarter of the root height counts as the keyboard showing. With a
        // root of 2000 and a visible bottom of 1200, 800 > 500, so the content becomes 1200 high.
        // A bottom of 1950 only restores MATCH_PARENT.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 软键盘弹出
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            // 软键盘收起
            frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 全屏时内容从屏幕顶端开始，可用高度即可见区域的底边
        return r.bottom;
    }
}
