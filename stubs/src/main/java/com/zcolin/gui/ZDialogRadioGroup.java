/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialogRadioGroup), which no registry serves.
 * Written from the app's calls: new ZDialogRadioGroup(context).setTitle(..)
 * .setDatas(String[] datas, String selected).addSubmitListener(ZDialogParamSubmitInterface<Integer>)
 * .show().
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/** Single choice among options, the current one pre-checked; checking one hands its index over. */
public class ZDialogRadioGroup extends ZDialog<ZDialogRadioGroup> {

    private final TextView tvTitle;
    private final RadioGroup radioGroup;
    private ZDialogParamSubmitInterface<Integer> submitInterface;

    public ZDialogRadioGroup(Context context) {
        super(context, 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(16), dp(14), dp(16), dp(14));
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(context);
        radioGroup = new RadioGroup(context);
        radioGroup.setPadding(dp(16), 0, dp(16), dp(10));
        scrollView.addView(radioGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.8f);
    }

    public ZDialogRadioGroup setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** The options; the one equal to selected starts checked. */
    public ZDialogRadioGroup setDatas(String[] datas, String selected) {
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.removeAllViews();
        if (datas == null) {
            return this;
        }
        for (int i = 0; i < datas.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(datas[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setPadding(dp(8), dp(10), dp(8), dp(10));
            radioGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (TextUtils.equals(datas[i], selected)) {
                button.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checked = group.findViewById(checkedId);
                if (checked == null) {
                    return;
                }
                int index = (Integer) checked.getTag();
                if (submitInterface == null || submitInterface.submit(index)) {
                    dismiss();
                }
            }
        });
        return this;
    }

    /** Gets the index of the checked option; the dialog closes when it returns true. */
    public ZDialogRadioGroup addSubmitListener(ZDialogParamSubmitInterface<Integer> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }
}
