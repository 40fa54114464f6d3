/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZKeySwitchView), which no registry serves. Written
 * from the app's calls: new ZKeySwitchView(context), setKeyText, setChecked, isChecked,
 * setOncheckedListener(ZCheckTextView.OnCheckedListener or CheckedCallBack).
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row with a key on the left and an on/off switch on the right. */
public class ZKeySwitchView extends LinearLayout {

    private final TextView tvKey;
    private final ZCheckTextView switchView;

    public ZKeySwitchView(Context context) {
        this(context, null);
    }

    public ZKeySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(14);
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        tvKey.setTextColor(Color.BLACK);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            // The key is the row's android:text.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            tvKey.setText(a.getText(0));
            a.recycle();
        }
        addView(tvKey, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new ZCheckTextView(context);
        GradientDrawable on = new GradientDrawable();
        on.setColor(Color.parseColor("#4caf50"));
        on.setCornerRadius(dp(12));
        GradientDrawable off = new GradientDrawable();
        off.setColor(Color.parseColor("#cccccc"));
        off.setCornerRadius(dp(12));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, on);
        background.addState(new int[]{}, off);
        switchView.setBackground(background);
        switchView.setId(generateViewId());
        addView(switchView, new LayoutParams(dp(46), dp(24)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setKeyText(String key) {
        tvKey.setText(key);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /** Told with the switch when the user toggles it. */
    public void setOncheckedListener(ZCheckTextView.OnCheckedListener listener) {
        switchView.setOncheckedListener(listener);
    }

    public void setOncheckedListener(ZCheckTextView.CheckedCallBack callBack) {
        switchView.setOncheckedListener(callBack);
    }
}
