package app.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.pelvolin.qhdj.R;

/**
 * Gives the app's plain alert dialogs their look: once a dialog is showing, its buttons take the
 * app's main colour. Callers create and show the dialog, then hand it here.
 */
public final class DialogHelper {

    public static final DialogHelper instance = new DialogHelper();

    /** The same helper under the name the Kotlin-style callers use. */
    public static final DialogHelper INSTANCE = instance;

    private DialogHelper() {
    }

    /**
     * Shows the dialog if it is not showing yet and styles its buttons.
     */
    public void show(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        applyStyle(dialog);
    }

    /**
     * Colours the buttons of a showing alert dialog (framework or AndroidX) with the app's main
     * colour. Other dialogs are left as they are.
     */
    public void applyStyle(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        int color = ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary);
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int w : which) {
            Button button = null;
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                button = ((androidx.appcompat.app.AlertDialog) dialog).getButton(w);
            } else if (dialog instanceof android.app.AlertDialog) {
                button = ((android.app.AlertDialog) dialog).getButton(w);
            }
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
