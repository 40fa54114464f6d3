/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZKeyValueView), which no registry serves. Written
 * from the app's calls: a key/value row with setValueText, getTvValue and getIvArrow.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row with a key on the left, a value on the right and an arrow at the end. */
public class ZKeyValueView extends LinearLayout {

    private final TextView tvKey;
    private final TextView tvValue;
    private final ImageView ivArrow;

    public ZKeyValueView(Context context) {
        this(context, null);
    }

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        tvKey.setTextColor(Color.BLACK);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvValue = new TextView(context);
        tvValue.setTextColor(Color.GRAY);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        addView(ivArrow, new LayoutParams(size, size));
    }

    public void setValueText(String value) {
        tvValue.setText(value);
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }
}
