/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZKeyValueView), which no registry serves. Written
 * from the app's calls: a key/value row with setValueText, getTvValue and getIvArrow; callers place
 * the value by RelativeLayout rules (by default right of the key), and the key is the row's
 * android:text.
 */
package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Row with a key on the left, a value right of it and an arrow at the end. */
public class ZKeyValueView extends RelativeLayout {

    private final TextView tvKey;
    private final TextView tvValue;
    private final ImageView ivArrow;

    public ZKeyValueView(Context context) {
        this(context, null);
    }

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        tvKey.setId(View.generateViewId());
        tvKey.setTextColor(Color.BLACK);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            tvKey.setText(a.getText(0));
            a.recycle();
        }
        LayoutParams keyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyParams.addRule(ALIGN_PARENT_START);
        keyParams.addRule(CENTER_VERTICAL);
        addView(tvKey, keyParams);
        ivArrow = new ImageView(context);
        ivArrow.setId(View.generateViewId());
        ivArrow.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.addRule(ALIGN_PARENT_END);
        arrowParams.addRule(CENTER_VERTICAL);
        addView(ivArrow, arrowParams);
        tvValue = new TextView(context);
        tvValue.setTextColor(Color.GRAY);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RIGHT_OF, tvKey.getId());
        valueParams.addRule(LEFT_OF, ivArrow.getId());
        valueParams.addRule(CENTER_VERTICAL);
        addView(tvValue, valueParams);
    }

    public void setKeyText(String key) {
        tvKey.setText(key);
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
