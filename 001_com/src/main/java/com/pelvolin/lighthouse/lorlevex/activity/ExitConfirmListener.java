package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;

import com.zcolin.gui.ZDialog;

/**
 * "您是否退出答题?" confirmed: the answer screen closes without handing the paper in.
 */
class ExitConfirmListener implements ZDialog.ZDialogSubmitInterface {

    private final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean submit() {
        activity.finish();
        return true;
    }
}
