package com.pelvivel.appcommon.util;

import android.content.Context;

import ko.LoadingDialogUtil;

import app.showcase.ShowcaseConfig;

/**
 * Shows the shared loading dialog with a shadow-enabled ShowcaseConfig.
 */
public class MprogressDialogUtils {
    /**
     * 新的loading
     */
    public static void showMprogressDialog(Context mContext, String msg) {
        ShowcaseConfig.Builder builder = new ShowcaseConfig.Builder();
        builder.setDrawShadow(true);
        LoadingDialogUtil.show(mContext, msg, builder.build());
    }
}
