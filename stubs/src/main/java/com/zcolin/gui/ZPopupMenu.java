/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZPopupMenu), which no registry serves. Written from
 * the app's calls: new ZPopupMenu(context), Item with setText and the public text field,
 * addAction, setBackgroundColor, setOnItemClickListener(OnItemOnClickListener),
 * setOnDismissListener, show(anchor, x, y, gravity).
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu shown under an anchor view: one row per added item, in the order added. A tap on a
 * row goes to the listener, which returns true to close the menu.
 */
public class ZPopupMenu {

    /** One row of the menu. */
    public static class Item {
        public CharSequence text;

        public Item() {
        }

        public Item(CharSequence text) {
            this.text = text;
        }

        public Item setText(CharSequence text) {
            this.text = text;
            return this;
        }
    }

    /** Told which row was tapped; returning true closes the menu. */
    public interface OnItemOnClickListener {
        boolean onItemClick(Item item, int position);
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout listLayout;
    private final List<Item> items = new ArrayList<>();
    private final GradientDrawable background = new GradientDrawable();
    private OnItemOnClickListener onItemClickListener;

    public ZPopupMenu(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        listLayout.setBackground(background);
        popupWindow.setContentView(listLayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Adds a row for item under the rows added before. */
    public ZPopupMenu addAction(final Item item) {
        final int position = items.size();
        items.add(item);
        TextView row = new TextView(context);
        row.setText(item.text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.DKGRAY);
        row.setGravity(Gravity.CENTER);
        row.setMinWidth(dp(110));
        row.setPadding(dp(16), dp(10), dp(16), dp(10));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null || onItemClickListener.onItemClick(item, position)) {
                    dismiss();
                }
            }
        });
        if (position > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#e5e5e5"));
            listLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Background colour of the menu. */
    public ZPopupMenu setBackgroundColor(int color) {
        background.setColor(color);
        listLayout.setBackground(background);
        return this;
    }

    public ZPopupMenu setOnItemClickListener(OnItemOnClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** Called when the menu closes, by a row or by a touch outside. */
    public ZPopupMenu setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /**
     * Shows the menu under anchor, moved by xOff and yOff; gravity CENTER centres it on the anchor,
     * END / RIGHT lines up the right edges, anything else the left edges.
     */
    public void show(View anchor, int xOff, int yOff, int gravity) {
        listLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuWidth = listLayout.getMeasuredWidth();
        int x = xOff;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.CENTER || horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (anchor.getWidth() - menuWidth) / 2;
        } else if (horizontal == Gravity.RIGHT || (gravity & Gravity.END) == Gravity.END) {
            x += anchor.getWidth() - menuWidth;
        }
        popupWindow.showAsDropDown(anchor, x, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
