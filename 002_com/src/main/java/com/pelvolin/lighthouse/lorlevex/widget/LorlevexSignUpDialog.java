/*
 * A yes/no dialog built on ZDialog with a fixed layout, sized to three quarters of the screen
 * width and centred. Callers create it with instance or the constructor, call init, attach
 * listeners, and then show it. init and both listener setters return the dialog, so these calls
 * can be chained. init finds and wires the two image buttons and also calls
 * setIsCancelAble(false).
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

public class LorlevexSignUpDialog extends ZDialog implements View.OnClickListener {
    private ImageView tvYes, tvNo;

    public static LorlevexSignUpDialog instance(Context context) {
        return new LorlevexSignUpDialog(context);
    }

    private OnYesClickListener onYesClickListener;
    private OnNOClickListener onNOClickListener;

    public LorlevexSignUpDialog(Context context) {
        super(context, R.layout.dialog_lorlevex_siginup);
        // Same integer arithmetic as the other dialogs: 1080 / 4 = 270, then 270 * 3 = 810 pixels.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogBackground(R.drawable.bt_whiteround_shape);
        setGravity(Gravity.CENTER);
    }

    /**
     * Must be called before show. Without it tvYes and tvNo get no click handler, so taps on them
     * do nothing.
     */
    public LorlevexSignUpDialog init() {
        initRes();
        return this;
    }

    private void initRes() {
        tvYes = (ImageView) findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(this);
        tvNo = (ImageView) findViewById(R.id.tv_no);
        tvNo.setOnClickListener(this);
        setIsCancelAble(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Yes falls back to dismiss when no listener is set. No does nothing without a listener,
        // so the No button needs one to close the dialog.
        int i = v.getId();
        if (i == R.id.tv_yes) {
            if (onYesClickListener != null) {
                onYesClickListener.onClick(this);
            } else {
                dismiss();
            }

        } else if (i == R.id.tv_no) {
            if (onNOClickListener != null) {
                onNOClickListener.onClick(this);
            }

        }
    }

    public LorlevexSignUpDialog setOnYesClickListener(OnYesClickListener onYesClickListener) {
        this.onYesClickListener = onYesClickListener;
        return this;
    }


    public LorlevexSignUpDialog setOnNOClickListener(OnNOClickListener onNOClickListener) {
        this.onNOClickListener = onNOClickListener;
        return this;
    }

    public interface OnYesClickListener {
        public void onClick(LorlevexSignUpDialog dialog);
    }

    public interface OnNOClickListener {
        public void onClick(LorlevexSignUpDialog dialog);
    }
}
