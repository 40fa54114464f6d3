/*
 * Sets fixed text colors on a dialog's buttons, #E50D02 for positive and #F5F6F7 for negative,
 * with one method for platform dialogs and one for AppCompat dialogs.
 */
package com.pelvolin.lighthouse.common.util

import android.app.AlertDialog
import android.graphics.Color

/**
 * Colors the positive and negative buttons of an already shown dialog.
 */
object DialogEx {

        fun setButtonColor(dialog: android.app.AlertDialog) {
            // getButton returns null until the dialog is shown, so call this only after show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E50D02"))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#F5F6F7"))

        }
        fun setAppCompatButtonColor(dialog: androidx.appcompat.app.AlertDialog) {
            // This reuses the platform AlertDialog button constants, which have the same values as
            // the DialogInterface constants that AppCompat's getButton takes.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E50D02"))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#F5F6F7"))
        }
}
