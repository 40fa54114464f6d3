package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelvolin.frame.util.ToastUtil;

/**
 * Comment box that slides up with the soft keyboard at the bottom of the screen: a text field with
 * the given hint and a send button. Send hands the trimmed text to the SendBackListener and leaves
 * the box open; the caller clears and closes it once the comment is stored (clearText,
 * hideSoftkeyboard, dismiss).
 */
public class KeyMapDialog extends DialogFragment {

    /** Receives the text the user sends. */
    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private String hintText;
    private SendBackListener sendBackListener;
    private EditText inputView;

    public KeyMapDialog() {
    }

    public KeyMapDialog(String hintText, SendBackListener sendBackListener) {
        this.hintText = hintText;
        this.sendBackListener = sendBackListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        inputView = new EditText(context);
        inputView.setHint(hintText);
        inputView.setMaxLines(4);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button sendView = new Button(context);
        sendView.setText("发送");
        sendView.setOnClickListener(v -> {
            String text = inputView.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toastShort("请输入内容");
                return;
            }
            if (sendBackListener != null) {
                sendBackListener.sendBack(text);
            }
        });
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = padding;
        root.addView(sendView, sendParams);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Opens with the keyboard up and the box resized above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputView.requestFocus();
        return dialog;
    }

    /** Empties the text field (after the comment was sent). */
    public void clearText() {
        if (inputView != null) {
            inputView.setText("");
        }
    }

    /** Puts the soft keyboard away. */
    public void hideSoftkeyboard() {
        if (inputView == null || getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
