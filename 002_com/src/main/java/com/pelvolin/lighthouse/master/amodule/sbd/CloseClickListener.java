/*
 * Holds one activity from construction and finishes it on any click, whichever view was clicked.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

import android.app.Activity;
import android.view.View;

/**
 * 关闭按钮的点击监听：点击后关闭所在的页面。
 */
public class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
