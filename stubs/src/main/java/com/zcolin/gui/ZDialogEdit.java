/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialogEdit), which no registry serves. Written
 * from the app's calls: ZDialogEdit.instance(context).setTitle(..).setHint(..).setInputType(..)
 * .addSubmitStrListener(ZDialogParamSubmitInterface<String>).show().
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks for one line of text; OK hands the text to the listener, which decides whether it closes. */
public class ZDialogEdit extends ZDialog<ZDialogEdit> {

    private final TextView tvTitle;
    private final EditText etInput;
    private ZDialogParamSubmitInterface<String> submitInterface;

    public static ZDialogEdit instance(Context context) {
        return new ZDialogEdit(context);
    }

    public ZDialogEdit(Context context) {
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
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(dp(16), dp(16), dp(16), dp(16));
        root.addView(etInput, inputParams);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        TextView btnCancel = ZConfirm.newButton(context, "取消", Color.GRAY);
        TextView btnOk = ZConfirm.newButton(context, "确定", Color.parseColor("#e53935"));
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.8f);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString();
                if (submitInterface == null || submitInterface.submit(text)) {
                    dismiss();
                }
            }
        });
    }

    public ZDialogEdit setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ZDialogEdit setHint(String hint) {
        etInput.setHint(hint);
        return this;
    }

    /** Input type of the field, e.g. InputType.TYPE_CLASS_NUMBER. */
    public ZDialogEdit setInputType(int inputType) {
        etInput.setInputType(inputType);
        return this;
    }

    /** Gets the entered text on OK; the dialog closes when it returns true. */
    public ZDialogEdit addSubmitStrListener(ZDialogParamSubmitInterface<String> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }
}
