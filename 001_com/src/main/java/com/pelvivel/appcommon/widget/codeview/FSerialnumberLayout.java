/*
 * Wraps a single numeric EditText limited to CODE_LENGTH characters, with a TextWatcher that
 * passes the text to the listener whenever it reaches that length.
 */
package com.pelvivel.appcommon.widget.codeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry for the 6-digit verification code sent by SMS: when all digits are typed, the listener
 * receives the code.
 */
public class FSerialnumberLayout extends LinearLayout {

    public interface OnInputListener {
        void onSucess(String code);
    }

    public static final int CODE_LENGTH = 6;

    private final EditText input;
    private OnInputListener listener;

    public FSerialnumberLayout(Context context) {
        this(context, null);
    }

    public FSerialnumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text is cut to six characters, so afterTextChanged never sees a longer
        // code.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.5f);
        input.setHint("请输入" + CODE_LENGTH + "位验证码");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires each time the length reaches six, so deleting a digit and typing it
                // again reports the code again. Text set from code fires it too. Without a
                // listener, the code is ignored.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onSucess(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
