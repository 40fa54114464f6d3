/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialogMenu), which no registry serves. Written
 * from the app's calls: new ZDialogMenu(context).setTitle(..).setDatas(array or list)
 * .addSubmitListener(ZDialogParamSubmitInterface<Integer>).show() or showFromBottom().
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/** List of choices; tapping one hands its index to the listener, which decides whether it closes. */
public class ZDialogMenu extends ZDialog<ZDialogMenu> {

    private final TextView tvTitle;
    private final LinearLayout itemsLayout;
    private ZDialogParamSubmitInterface<Integer> submitInterface;

    public ZDialogMenu(Context context) {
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
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.8f);
    }

    public ZDialogMenu setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ZDialogMenu setDatas(String[] datas) {
        return setDatas(datas == null ? null : Arrays.asList(datas));
    }

    /** The choices, top to bottom. */
    public ZDialogMenu setDatas(List<String> datas) {
        itemsLayout.removeAllViews();
        if (datas == null) {
            return this;
        }
        for (int i = 0; i < datas.size(); i++) {
            final int index = i;
            if (i > 0 || tvTitle.getVisibility() == View.VISIBLE) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = new TextView(getContext());
            item.setText(datas.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(16), dp(13), dp(16), dp(13));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submitInterface == null || submitInterface.submit(index)) {
                        dismiss();
                    }
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** Gets the index of the tapped choice; the dialog closes when it returns true. */
    public ZDialogMenu addSubmitListener(ZDialogParamSubmitInterface<Integer> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    /** Shows the menu at the bottom of the screen, full width. */
    public void showFromBottom() {
        setGravity(Gravity.BOTTOM);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }
}
