/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZConfirm), which no registry serves. Written from
 * the app's calls: ZConfirm.instance(context), ZConfirm.instance(context, layoutId) or
 * new ZConfirm(context), then setTitle, setMessage,
 * setOKBtnText, setCancelBtnText, addSubmitListener, addCancelListener, setIsCancelAble, show.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Question with an OK and a cancel button; each button's listener decides whether it closes. */
public class ZConfirm extends ZDialog<ZConfirm> {

    final TextView tvTitle;
    final TextView tvMessage;
    final TextView btnOk;
    final TextView btnCancel;
    private ZDialogSubmitInterface submitInterface;
    private ZDialogCancelInterface cancelInterface;

    public static ZConfirm instance(Context context) {
        return new ZConfirm(context);
    }

    /**
     * Confirm dialog on the app's own layout (0 means the default one). As with the app's other
     * message dialogs, the layout holds a view with id dialog_okbutton and may hold
     * dialog_cancelbutton, dialog_tilte and dialog_message; views it lacks are skipped.
     */
    public static ZConfirm instance(Context context, int layoutId) {
        return layoutId == 0 ? new ZConfirm(context) : new ZConfirm(context, layoutId);
    }

    public ZConfirm(Context context, int layoutId) {
        super(context, layoutId);
        tvTitle = getView(R.id.dialog_tilte);
        tvMessage = getView(R.id.dialog_message);
        btnOk = getView(R.id.dialog_okbutton);
        btnCancel = getView(R.id.dialog_cancelbutton);
        setWidthRatio(0.8f);
        bindButtons();
    }

    public ZConfirm(Context context) {
        super(context, 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(16), dp(16), dp(16), 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(context);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setTextColor(Color.DKGRAY);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnCancel = newButton(context, "取消", Color.GRAY);
        btnOk = newButton(context, "确定", Color.parseColor("#e53935"));
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.8f);
        bindButtons();
    }

    private void bindButtons() {
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submitInterface == null || submitInterface.submit()) {
                        dismiss();
                    }
                }
            });
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelInterface == null || cancelInterface.cancel()) {
                        dismiss();
                    }
                }
            });
        }
    }

    static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public ZConfirm setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public ZConfirm setMessage(String message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        return this;
    }

    public ZConfirm setOKBtnText(String text) {
        if (btnOk != null) {
            btnOk.setText(text);
        }
        return this;
    }

    public ZConfirm setCancelBtnText(String text) {
        if (btnCancel != null) {
            btnCancel.setText(text);
        }
        return this;
    }

    /** Called on OK; the dialog closes when it returns true. */
    public ZConfirm addSubmitListener(ZDialogSubmitInterface submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    /** Called on cancel; the dialog closes when it returns true. */
    public ZConfirm addCancelListener(ZDialogCancelInterface cancelInterface) {
        this.cancelInterface = cancelInterface;
        return this;
    }
}
