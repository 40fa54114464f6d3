/*
 * Stand-in for the ZUILib library (com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient), which
 * no registry serves. Written from the app's calls: ZWebView.setSupportVideoFullScreen(activity),
 * setCustomViewShowStateListener(new CustomViewShowStateListener() { show(); hide(); }) and
 * hideCustomView().
 */
package com.zcolin.gui.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Chrome client that plays a page's video full screen: the video view the page hands over is laid
 * over the activity in landscape until the page or {@link #hideCustomView()} ends it.
 */
public class ZVideoFullScreenWebChromeClient extends WebChromeClient {

    /** Told when the full-screen video view appears and disappears. */
    public interface CustomViewShowStateListener {
        void show();

        void hide();
    }

    private final Activity activity;
    private View customView;
    private FrameLayout fullScreenContainer;
    private CustomViewCallback customViewCallback;
    private int originalOrientation;
    private CustomViewShowStateListener showStateListener;

    public ZVideoFullScreenWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setCustomViewShowStateListener(CustomViewShowStateListener listener) {
        this.showStateListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        originalOrientation = activity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        fullScreenContainer = new FrameLayout(activity);
        fullScreenContainer.setBackgroundColor(Color.BLACK);
        fullScreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(fullScreenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (showStateListener != null) {
            showStateListener.show();
        }
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    /** Leaves full screen if a video is shown there; false when nothing was shown. */
    public boolean hideCustomView() {
        if (customView == null) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(originalOrientation);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (showStateListener != null) {
            showStateListener.hide();
        }
        return true;
    }
}
