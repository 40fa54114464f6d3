package loading;

import android.content.Context;

import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.toasts3.config.MDialogConfig;

/**
 * The blocking "please wait" dialog of the screens, shown while a request runs. It is the shared
 * MProgressDialog under the names the screens call: one dialog at a time, a new one replaces the
 * one still open, and every dismiss name closes it.
 */
public class LoadingDialogUtil {

    private LoadingDialogUtil() {
    }

    public static void show(Context context) {
        MProgressDialog.showProgress(context, "");
    }

    public static void show(Context context, String message) {
        MProgressDialog.showProgress(context, message);
    }

    public static void show(Context context, MDialogConfig config) {
        MProgressDialog.showProgress(context, config);
    }

    public static void show(Context context, String message, MDialogConfig config) {
        MProgressDialog.showProgress(context, message, config);
    }

    public static void showLoading(Context context, String message) {
        MProgressDialog.showProgress(context, message);
    }

    public static void showLoading(Context context, MDialogConfig config) {
        MProgressDialog.showProgress(context, config);
    }

    public static void showLoadingDialog(Context context, String message) {
        MProgressDialog.showProgress(context, message);
    }

    public static void showProgress(Context context, String message) {
        MProgressDialog.showProgress(context, message);
    }

    public static void showProgress(Context context, MDialogConfig config) {
        MProgressDialog.showProgress(context, config);
    }

    public static void dismiss() {
        MProgressDialog.dismissProgress();
    }

    public static void dismissLoading() {
        MProgressDialog.dismissProgress();
    }

    public static void dismissLoadingDialog() {
        MProgressDialog.dismissProgress();
    }

    public static void hide() {
        MProgressDialog.dismissProgress();
    }
}
