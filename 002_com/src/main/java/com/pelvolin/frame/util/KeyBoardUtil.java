/*
 * Shows and hides the soft keyboard for a view through the InputMethodManager. Opening first makes
 * the view focusable and focused, because the keyboard attaches to the focused view. The delayed
 * variant runs the same open on the main thread after 300 ms.
 */
package com.pelvolin.frame.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opening and closing the soft keyboard for an input view.
 */
public class KeyBoardUtil {

    public static void openKeybord(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focusability in touch mode is switched on so that requestFocus can succeed while the
        // user is touching the screen.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the keyboard a moment later, once the screen's window can take input.
     */
    public static void openKeybordWithDelay(final Context context, final View view) {
        // The Handler uses the main looper, so this may be called from any thread; the context and
        // view are held until the 300 ms pass.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeybord(context, view);
            }
        }, 300);
    }

    public static void closeKeybord(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the view's window token, which is null while the view
            // is not attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeybord(Context context, EditText editText) {
        // The cast selects the View overload instead of calling this method again.
        closeKeybord(context, (View) editText);
    }
}
