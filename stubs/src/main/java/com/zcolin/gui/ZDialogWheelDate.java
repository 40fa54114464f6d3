/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialogWheelDate), which no registry serves.
 * Written from the app's calls: new ZDialogWheelDate(context).setTitle(..).setMinYear(..)
 * .setDefSelected(year, month, day).setDataSubmitListener(OnDateSubmitListener).show().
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
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/** Picks a date on three wheels (year, month 1-12, day); OK hands it to the listener. */
public class ZDialogWheelDate extends ZDialog<ZDialogWheelDate> {

    /** Gets the picked date; month is 1 to 12. */
    public interface OnDateSubmitListener {
        void onClick(int year, int month, int day);
    }

    private final TextView tvTitle;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateSubmitListener submitListener;

    public ZDialogWheelDate(Context context) {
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

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = newPicker(context, year - 10, year + 10, year);
        monthPicker = newPicker(context, 1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = newPicker(context, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);
        updateDayRange();

        LinearLayout buttons = new LinearLayout(context);
        TextView btnCancel = ZConfirm.newButton(context, "取消", Color.GRAY);
        TextView btnOk = ZConfirm.newButton(context, "确定", Color.parseColor("#e53935"));
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidthRatio(0.85f);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) {
                    submitListener.onClick(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                }
            }
        });
    }

    private static NumberPicker newPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public ZDialogWheelDate setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Earliest year on the year wheel. */
    public ZDialogWheelDate setMinYear(int minYear) {
        int value = yearPicker.getValue();
        yearPicker.setMinValue(minYear);
        if (yearPicker.getMaxValue() < minYear) {
            yearPicker.setMaxValue(minYear + 20);
        }
        yearPicker.setValue(Math.max(value, minYear));
        updateDayRange();
        return this;
    }

    /** Date the wheels start on; month is 1 to 12. */
    public ZDialogWheelDate setDefSelected(int year, int month, int day) {
        if (year < yearPicker.getMinValue()) {
            yearPicker.setMinValue(year);
        }
        if (year > yearPicker.getMaxValue()) {
            yearPicker.setMaxValue(year);
        }
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        updateDayRange();
        dayPicker.setValue(Math.min(day, dayPicker.getMaxValue()));
        return this;
    }

    public ZDialogWheelDate setDataSubmitListener(OnDateSubmitListener listener) {
        this.submitListener = listener;
        return this;
    }
}
