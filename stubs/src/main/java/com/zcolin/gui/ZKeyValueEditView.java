/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZKeyValueEditView), which no registry serves.
 * Written from the app's calls: setKeyText, setValueText, setValueHintText, getValueText,
 * getEtValue, setSelection.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row with a key on the left and an editable value on the right. */
public class ZKeyValueEditView extends LinearLayout {

    private final TextView tvKey;
    private final EditText etValue;

    public ZKeyValueEditView(Context context) {
        this(context, null);
    }

    public ZKeyValueEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        tvKey = new TextView(context);
        tvKey.setTextColor(Color.BLACK);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        etValue = new EditText(context);
        etValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etValue.setBackground(null);
        etValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(etValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKeyText(String key) {
        tvKey.setText(key);
    }

    public void setValueText(String value) {
        etValue.setText(value);
    }

    public void setValueHintText(String hint) {
        etValue.setHint(hint);
    }

    public String getValueText() {
        return etValue.getText().toString();
    }

    public EditText getEtValue() {
        return etValue;
    }

    /** Puts the cursor at index of the value. */
    public void setSelection(int index) {
        etValue.setSelection(index);
    }
}
