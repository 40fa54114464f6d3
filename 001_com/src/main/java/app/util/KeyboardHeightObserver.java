/*
 * Resizes an activity's first content child so it fits above the on-screen keyboard. attach must
 * run after the content view is set. It takes the first child of android.R.id.content, registers a
 * global layout listener, and keeps that child's FrameLayout params. adjustContentHeight rewrites
 * those params on each layout pass whose visible height changed.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.pelvolin.frame.util.ScreenUtil;

/**
 * 键盘变化监听器
 */
public class KeyboardHeightObserver {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int normalHeight;
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;
        normalHeight= ScreenUtil.getScreenHeight(activity);
    }
    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom- rect.top;
        return visibleHeight;
    }
    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first callback always adjusts. Later callbacks
        // skip unchanged heights, which keeps the requestLayout below from repeating on every
        // pass.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        int rootHeight = contentView.getRootView().getHeight();
        int heightDiff = rootHeight -visibleHeight;
        // Example: root 2000 and visible 1200 give a difference of 800, above 2000/4 = 500, so the
        // height becomes 1200; smaller gaps restore normalHeight.
        if (heightDiff > rootHeight/4) { //键盘打开
            contentLayoutParams.height = rootHeight -heightDiff;
        }else{
            contentLayoutParams.height = normalHeight;
        }
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }
    public  void attach() {
        contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener
        );
        contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }
}
