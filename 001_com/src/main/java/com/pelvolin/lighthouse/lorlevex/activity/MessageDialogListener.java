package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;

import com.zcolin.gui.ZDialog;

/**
 * The button of the exam screens' messages (no paper, time over): closing the message closes the
 * screen.
 */
class MessageDialogListener implements ZDialog.ZDialogSubmitInterface {

    private final Activity activity;

    MessageDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean submit() {
        activity.finish();
        return true;
    }
}
