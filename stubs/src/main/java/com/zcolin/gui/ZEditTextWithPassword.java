/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZEditTextWithPassword), which no registry serves.
 * Written from the app's calls: a password EditText (getText, setHint, requestFocus) whose eye icon
 * shows or hides the password.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** Password field; tapping the icon at its end toggles between hidden and plain text. */
public class ZEditTextWithPassword extends AppCompatEditText {

    private final Drawable eyeDrawable;
    private boolean isPasswordShown;

    public ZEditTextWithPassword(Context context) {
        this(context, null);
    }

    public ZEditTextWithPassword(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ZEditTextWithPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eyeDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_view, context.getTheme());
        int size = (int) (getTextSize() * 1.2f);
        eyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], eyeDrawable, drawables[3]);
        applyInputType();
    }

    private void applyInputType() {
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT
                | (isPasswordShown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0 && selection <= length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int iconStart = getWidth() - getPaddingRight() - eyeDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                isPasswordShown = !isPasswordShown;
                applyInputType();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
