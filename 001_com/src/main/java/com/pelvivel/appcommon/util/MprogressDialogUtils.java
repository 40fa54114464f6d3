/*
 * Each call builds a fresh MDialogConfig with shadow drawing on and passes it with the caller's
 * message to LoadingDialogUtil.show; nothing is kept between calls.
 */
package com.pelvivel.appcommon.util;

import android.content.Context;

import loading.LoadingDialogUtil;

import com.galdarix.cellarette.baselibrary.toasts3.config.MDialogConfig;

/**
 * Shows the shared loading dialog with a shadow-enabled MDialogConfig.
 */
public class MprogressDialogUtils {
    /**
     * 新的loading
     */
    public static void showMprogressDialog(Context mContext, String msg) {
        MDialogConfig.Builder builder = new MDialogConfig.Builder();
        builder.setDrawShadow(true);
        LoadingDialogUtil.show(mContext, msg, builder.build());
    }
}
