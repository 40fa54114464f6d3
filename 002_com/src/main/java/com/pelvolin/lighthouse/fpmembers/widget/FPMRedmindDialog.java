/*
 * Shows a centered, non-cancelable reminder dialog with a single OK button. Clicking the button
 * closes the dialog and then runs the callback given to the constructor.
 */
package com.pelvolin.lighthouse.fpmembers.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class FPMRedmindDialog extends ZDialog implements View.OnClickListener {
    private OnOkClick okClick;

    public FPMRedmindDialog(Context context, OnOkClick ok) {
        super(context, R.layout.dialog_fpm_remind, R.style.pelrirex_remind);
        // Divides before multiplying, so the result is truncated. For example, 1080 gives 216 * 4
        // = 864 and 1078 gives 215 * 4 = 860. The -2 height is the WRAP_CONTENT value.
        int weight = ScreenUtil.getScreenWidth(context) / 5 * 4;
        setLayout(weight, -2);
        setIsCancelAble(false);
        setGravity(Gravity.CENTER);
        okClick = ok;
        init();
    }

    /**
     * The constructor already calls this method. Calling it again only re-attaches the same click
     * listener.
     */
    public FPMRedmindDialog init() {
        initRes();
        return this;
    }

    private void initRes() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
        setIsCancelAble(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The dialog is dismissed before the callback runs. The callback is called without
                // a null check, so passing null for ok makes the click throw NullPointerException.
                dismiss();
                okClick.okClick();
                break;
        }

    }

    public interface OnOkClick {
        void okClick();
    }
}
