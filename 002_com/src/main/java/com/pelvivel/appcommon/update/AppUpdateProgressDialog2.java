/*
 * Non-cancelable dialog that shows download progress through a NumberProgressBar2 inflated from
 * its own layout, with a transparent window background; callers push values with setProgress,
 * which forwards each value straight to that bar.
 */
package com.pelvivel.appcommon.update;

import android.app.Dialog;
import android.content.Context;

import com.pelvivel.common.R;

/**
 * 下载进度条
 */
public class AppUpdateProgressDialog2 extends Dialog {

    private NumberProgressBar2 numberProgressBar;

    public AppUpdateProgressDialog2(Context context) {
        super(context, R.style.Custom_Progress);
        initLayout();
    }

    public AppUpdateProgressDialog2(Context context, int themeResId) {
        super(context, R.style.Custom_Progress);
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.update_progress_layout2);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        numberProgressBar = findViewById(R.id.number_progress);
        // Touching outside and pressing back both leave the dialog open, so it stays until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Works only after initLayout has found the bar, which both constructors guarantee.
     */
    public void setProgress(int mProgress) {
        numberProgressBar.setProgress(mProgress);
    }
}
