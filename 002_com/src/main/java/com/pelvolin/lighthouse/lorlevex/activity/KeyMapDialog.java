package com.pelvolin.lighthouse.lorlevex.activity;

import android.annotation.SuppressLint;

import com.pelvolin.lighthouse10.dtdkt.activity.CommentDialog;

/**
 * Bottom comment input of the lorlevex exchange pages: the hint shows in the empty field, and a
 * text of 1 to 200 characters is handed to the SendBackListener when sent. The input itself is
 * the one of CommentDialog; this class gives it the names the lorlevex pages call.
 */
public class KeyMapDialog extends CommentDialog {

    public KeyMapDialog() {
        super();
    }

    @SuppressLint("ValidFragment")
    public KeyMapDialog(String hint, final SendBackListener sendBackListener) {
        super(hint, new CommentListener() {
            @Override
            public void onCommentSend(String comment) {
                sendBackListener.sendBack(comment);
            }
        });
    }

    /** Empties the input after a comment has been sent. */
    public void clearText() {
        clearInput();
    }

    /** Hides the soft keyboard from the focused view. */
    public void hideSoftkeyboard() {
        hideSoftInput();
    }

    public interface SendBackListener {
        void sendBack(String data);
    }
}
