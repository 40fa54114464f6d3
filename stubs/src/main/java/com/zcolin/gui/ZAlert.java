/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZAlert), which no registry serves. Written from
 * the app's calls: ZAlert.instance(context) or new ZAlert(context), then setTitle, setMessage,
 * setBtnText, addSubmitListener, setIsCancelAble, show.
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

/** Message with a single button; the listener decides whether the button closes it. */
public class ZAlert extends ZDialog<ZAlert> {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnOk;
    private ZDialogSubmitInterface submitInterface;

    public static ZAlert instance(Context context) {
        return new ZAlert(context);
    }

    public ZAlert(Context context) {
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

        btnOk = ZConfirm.newButton(context, "确定", Color.parseColor("#e53935"));
        root.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));
        setContentView(root);
        setWidthRatio(0.8f);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitInterface == null || submitInterface.submit()) {
                    dismiss();
                }
            }
        });
    }

    public ZAlert setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ZAlert setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ZAlert setBtnText(String text) {
        btnOk.setText(text);
        return this;
    }

    /** Called on the button; the dialog closes when it returns true. */
    public ZAlert addSubmitListener(ZDialogSubmitInterface submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }
}
