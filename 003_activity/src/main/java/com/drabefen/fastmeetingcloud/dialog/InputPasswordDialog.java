/*
 * A dialog built in code with a password field, an error line and OK and cancel buttons. The
 * caller registers one ButtonCallback and may set an error text before or after the dialog is
 * shown. Back and outside taps don't close it, so from the user's side only the two buttons do;
 * each dismisses first and then reports to the callback if one is set.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * Asks the room's password: OK hands the typed password on, cancel gives up entering.
 */
public class InputPasswordDialog extends Dialog {

    public interface ButtonCallback {
        void okOnClick(String strPassword);

        void cancelOnClick();
    }

    private ButtonCallback callback;
    private EditText passwordEdit;
    private TextView errorText;
    /**
     * Holds the error until onCreate builds errorText, so setError also works before the views
     * exist.
     */
    private CharSequence pendingError;

    public InputPasswordDialog(Context context) {
        super(context);
    }

    public InputPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addButtonCallback(ButtonCallback callback) {
        this.callback = callback;
    }

    public void setError(String error) {
        pendingError = error;
        // errorText is null before onCreate; once it is built, the shown text is updated in place
        // as well.
        if (errorText != null) {
            errorText.setText(error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.meeting_input_room_password);
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        passwordEdit = new EditText(getContext());
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint(R.string.meeting_input_room_password);
        errorText = new TextView(getContext());
        errorText.setText(pendingError);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                // Passes the field's text as typed, which may be empty; without a callback the
                // dialog just closes.
                callback.okOnClick(passwordEdit.getText().toString());
            }
        });
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancelOnClick();
            }
        });
        root.addView(passwordEdit);
        root.addView(errorText);
        root.addView(ok);
        root.addView(cancel);
        setContentView(root);
    }
}
