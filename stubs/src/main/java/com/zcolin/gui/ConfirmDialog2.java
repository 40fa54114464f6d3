/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ConfirmDialog2), which no registry serves. Written
 * from the app's calls: ConfirmDialog2.create(context) / with(context) with setMessage, setTitle,
 * setPositiveText, setNegativeText, setCancelText, setCallback / setOnConfirmListener /
 * setSubmitListener / setCancelCallback and show; and subclasses built on their own layout
 * (new ConfirmDialog2(context, layoutId)) that hand back a value through SubmitInterface.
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

/**
 * Confirmation with a message, an OK and a cancel button. A {@link ConfirmCallback} runs on OK and
 * the dialog closes; a {@link SubmitCallback} or {@link CancelCallback} decides by its result
 * whether its button closes the dialog.
 */
public class ConfirmDialog2 extends ZDialog<ConfirmDialog2> {

    /** Runs on OK; the dialog then closes. */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /** Runs on OK; returning true closes the dialog. */
    public interface SubmitCallback {
        boolean submit();
    }

    /** Runs on cancel; returning true closes the dialog. */
    public interface CancelCallback {
        boolean cancel();
    }

    /** Hands back the value a dialog built on its own layout produced; true closes it. */
    public interface SubmitInterface<T> {
        boolean submit(T t);
    }

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnOk;
    private TextView btnCancel;
    private SubmitCallback submitCallback;
    private CancelCallback cancelCallback;

    public static ConfirmDialog2 create(Context context) {
        return new ConfirmDialog2(context);
    }

    public static ConfirmDialog2 with(Context context) {
        return new ConfirmDialog2(context);
    }

    /** A dialog showing layoutId; the subclass wires its own views. */
    public ConfirmDialog2(Context context, int layoutId) {
        super(context, layoutId);
    }

    /** The standard confirmation: title, message, cancel and OK buttons. */
    public ConfirmDialog2(Context context) {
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
        btnCancel = ZConfirm.newButton(context, "取消", Color.GRAY);
        btnOk = ZConfirm.newButton(context, "确定", Color.parseColor("#e53935"));
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.8f);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitCallback == null || submitCallback.submit()) {
                    dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback == null || cancelCallback.cancel()) {
                    dismiss();
                }
            }
        });
    }

    public ConfirmDialog2 setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public ConfirmDialog2 setMessage(String message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        return this;
    }

    /** Text of the OK button; an empty text keeps the default. */
    public ConfirmDialog2 setPositiveText(String text) {
        if (btnOk != null && !TextUtils.isEmpty(text)) {
            btnOk.setText(text);
        }
        return this;
    }

    /** Text of the cancel button; an empty text keeps the default. */
    public ConfirmDialog2 setNegativeText(String text) {
        if (btnCancel != null && !TextUtils.isEmpty(text)) {
            btnCancel.setText(text);
        }
        return this;
    }

    /** Same as {@link #setNegativeText(String)}. */
    public ConfirmDialog2 setCancelText(String text) {
        return setNegativeText(text);
    }

    /** callback runs on OK, then the dialog closes. */
    public ConfirmDialog2 setCallback(final ConfirmCallback callback) {
        this.submitCallback = callback == null ? null : new SubmitCallback() {
            @Override
            public boolean submit() {
                callback.onConfirm();
                return true;
            }
        };
        return this;
    }

    /** callback runs on OK; the dialog closes when it returns true. */
    public ConfirmDialog2 setCallback(SubmitCallback callback) {
        this.submitCallback = callback;
        return this;
    }

    /** Same as {@link #setCallback(ConfirmCallback)}. */
    public ConfirmDialog2 setOnConfirmListener(ConfirmCallback callback) {
        return setCallback(callback);
    }

    /** Same as {@link #setCallback(SubmitCallback)}. */
    public ConfirmDialog2 setSubmitListener(SubmitCallback callback) {
        return setCallback(callback);
    }

    /** callback runs on cancel; the dialog closes when it returns true. */
    public ConfirmDialog2 setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
        return this;
    }
}
