package com.pelvivel.libutils.shortcut;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * The tip dialogs of desktop-shortcut creation: the "trying to create" tip shown while the
 * launcher is asked, and the tip asking for the launcher's shortcut permission. The screens close
 * them when the shortcut has been created or when they go away; each dismiss is a no-op when that
 * dialog is not showing.
 */
public final class ShortcutUtils {

    private static WeakReference<Dialog> tryTipDialog;
    private static WeakReference<Dialog> permissionTipDialog;

    private ShortcutUtils() {
    }

    /** Closes the "trying to create the shortcut" tip. */
    public static void dismissTryTipDialog() {
        dismiss(tryTipDialog);
        tryTipDialog = null;
    }

    /** Closes the tip asking for the shortcut permission. */
    public static void dismissPermissionTipDialog() {
        dismiss(permissionTipDialog);
        permissionTipDialog = null;
    }

    private static void dismiss(WeakReference<Dialog> ref) {
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
    }
}
