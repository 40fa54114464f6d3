/*
 * Touch listener for EditText fields that drives a shared KeyboardUtil: on finger lift it opens
 * the custom keyboard of the given type for a newly touched field, or only moves the cursor when
 * the touched field already holds the keyboard.
 */
package com.pelvivel.libkeyboards.k1;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {

    private KeyboardUtil keyboardUtil;

    private int keyboardType = 1;


    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            // 点击了另一个输入框时，为该输入框显示键盘
            if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType);
            } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                // 首次点击输入框显示键盘
                keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType);
            } else if (keyboardUtil != null) {
                // 再次点击同一输入框时，更新键盘光标
                if (keyboardUtil != null) {
                    keyboardUtil.setKeyBoardCursorNew((EditText) v);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
