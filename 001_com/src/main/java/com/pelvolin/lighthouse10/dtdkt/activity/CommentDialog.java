/*
 * Shows a bottom-anchored dialog with a text field and a send button for writing a comment of at
 * most 200 characters. onCreateDialog builds the window, tints the send button by whether any text
 * is present, and routes both the send button and the keyboard's editor action into one click
 * handler. That handler checks the text before passing it to the CommentListener. The hint and
 * listener come from the two-argument constructor. onResume opens the soft keyboard after a short
 * delay, and dismissal hides it after another; sending neither closes nor clears the dialog, so
 * the host calls clearInput itself.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pelvolin.lighthouse10.R;

public class CommentDialog extends DialogFragment {

    /**
     * Public so the host can set or replace it after construction; when null, a valid send passes
     * its checks and then does nothing.
     */
    public CommentListener listener;
    private EditText commentInput;
    /**
     * Set only by the two-argument constructor and applied once in onCreateDialog; with the
     * no-argument constructor it stays null.
     */
    private String hint;
    private Dialog dialog;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);
        dialog.setContentView(view);
        // A tap outside cancels the dialog, which also runs the dismiss listener set below and so
        // hides the keyboard.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen's bottom edge;
        // dimAmount 0.5 only shows because FLAG_DIM_BEHIND is added after setAttributes.
        LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        commentInput = (EditText) view.findViewById(R.id.dialog_comment_content);
        commentInput.setHint(hint);
        final TextView sendView = (TextView) view.findViewById(R.id.dialog_comment_send);

        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even a single space, gives gray_mid, and length 0 gives gray_disable;
                // only the color changes, and the button stays clickable either way.
                if (s.length() > 0) {
                    sendView.setBackgroundResource(R.color.gray_mid);
                } else {
                    sendView.setBackgroundResource(R.color.gray_disable);
                }
            }
        });


        sendView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs first; whitespace-only text passes it, because TextUtils.isEmpty only tests
                // for null or zero length.
                if (TextUtils.isEmpty(commentInput.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_LONG).show();
                    return;
                }
                String s = commentInput.getText().toString();
                int l = s.length();
                // Length counts UTF-16 chars: 200 passes, 201 shows the limit toast and nothing is
                // sent.
                if (l > 200) {
                    Toast.makeText(getActivity(), "发表的观点请控制在200字范围内", Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {
                    listener.onCommentSend(s);
                }
            }
        });
        // The editor action goes through the send click and its checks, once per key press, and is
        // consumed.
        commentInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Soft keyboard action buttons usually deliver a null event; a hardware Enter
                // delivers down and up events, and the up one is skipped here.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendView.performClick();
                }

                return true;
            }
        });
        // Focus is taken while building, so the delayed showSoftInput in onResume has a focused
        // target.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        // Bound to the thread running onCreateDialog, normally the main thread, so the delayed
        // hide runs there.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Waits 200 ms after dismissal; hideSoftInput then uses the activity's current
                // focus, not this dialog's field.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInput();
                    }
                }, 200);

            }
        });

        return dialog;
    }

    /**
     * Hides the keyboard through the window token of the activity's focused view; if the activity
     * is gone or nothing has focus, the resulting NullPointerException is caught and nothing is
     * hidden.
     */
    public void hideSoftInput() {
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Valid only after onCreateDialog has assigned commentInput; emptying the field also turns the
     * send button back to gray_disable through the watcher.
     */
    public void clearInput() {
        commentInput.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reopens the keyboard; SHOW_IMPLICIT is
        // a request the input method may decline.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

    }

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment; hint and
     * listener are null then.
     */
    public CommentDialog() {
        super();
    }

    /**
     * The lint suppression covers a fragment constructor with arguments; both values live only in
     * fields.
     */
    @SuppressLint("ValidFragment")
    public CommentDialog(String hint, CommentListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    /**
     * Receives the checked text, non-empty and at most 200 chars, on each send tap or editor
     * action.
     */
    public interface CommentListener {
        public void onCommentSend(String comment);
    }

}
