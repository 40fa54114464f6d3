package com.pelvolin.lighthouse.common.widget;

import android.content.Context;

import com.zcolin.gui.ZConfirm;

/**
 * The lighthouse module's confirm dialog (title, message, OK and cancel buttons), used for the
 * version-update prompts. Unlike a plain ZConfirm, a tap outside the dialog does not close it: the
 * user answers with one of the buttons (or back, unless setIsCancelAble(false) is set too).
 */
public class YConfirm extends ZConfirm {

    public YConfirm(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
