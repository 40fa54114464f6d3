package com.galdarix.cellarette.baselibrary.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings screens' on/off switch: a switch whose state the screens set from their stored
 * values and whose changes they hear through setOnCheckedChangeListener.
 */
public class SwitchButtonK extends SwitchCompat {

    public SwitchButtonK(Context context) {
        super(context);
    }

    public SwitchButtonK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButtonK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
