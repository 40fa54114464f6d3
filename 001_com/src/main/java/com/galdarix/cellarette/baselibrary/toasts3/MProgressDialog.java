/*
 * Keeps at most one ProgressDialog in a static field. Each show first closes the previous dialog,
 * then builds a new one from the message and the config options.
 */
package com.galdarix.cellarette.baselibrary.toasts3;

import android.app.ProgressDialog;
import android.content.Context;

import com.galdarix.cellarette.baselibrary.toasts3.config.MDialogConfig;

/**
 * One progress dialog at a time: showing a new one closes the one still open.
 */
public class MProgressDialog {

    /**
     * Null when no dialog from this class is open.
     */
    private static ProgressDialog sDialog;

    private MProgressDialog() {
    }

    public static void showProgress(Context context, MDialogConfig config) {
        showProgress(context, "", config);
    }

    public static void showProgress(Context context, String message) {
        showProgress(context, message, new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, String message, MDialogConfig config) {
        // Closing the old dialog first keeps the one-dialog rule.
        dismissProgress();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.setCancelable(config.cancelable);
        sDialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        sDialog.show();
        // With drawShadow off, the dim-behind flag is cleared so the screen behind is not
        // darkened.
        if (!config.drawShadow && sDialog.getWindow() != null) {
            sDialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public static void dismissProgress() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, such as after the user cancelled it.
        sDialog = null;
    }
}
