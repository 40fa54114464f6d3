/*
 * A dialog built entirely in its constructor from a fixed layout and style; the setters return the
 * dialog, so title, content and the forced flag can be chained before show(). Each button first
 * dismisses the dialog and then reports its code to the callback, so the callback always runs with
 * the dialog already closed.
 */
package com.pelvivel.appcommon.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;

/**
 * Confirm dialog of the update flow: title, content, a confirm button (callback 1) and a cancel
 * button (callback 2) that a forced update hides.
 */
public class ConfirmDialogNew2 extends Dialog {

    private final Callback callback;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;

    public ConfirmDialogNew2(Context context, Callback callback) {
        super(context, R.style.Custom_Progress);
        this.callback = callback;
        setContentView(R.layout.dialog_confirm_new_sq);
        // The views are looked up once, right after setContentView; a lookup before it would find
        // nothing and give null.
        tvTitle = findViewById(R.id.dialog_confirm_title);
        tvContent = findViewById(R.id.dialog_confirm_content);
        tvCancel = findViewById(R.id.tv_update_close);
        TextView tvSure = findViewById(R.id.dialog_confirm_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is allowed, and the buttons then only close the dialog.
                if (ConfirmDialogNew2.this.callback != null) {
                    ConfirmDialogNew2.this.callback.callback(1);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (ConfirmDialogNew2.this.callback != null) {
                    ConfirmDialogNew2.this.callback.callback(2);
                }
            }
        });
    }

    public ConfirmDialogNew2 setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmDialogNew2 setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * A forced update leaves only the confirm button.
     */
    public ConfirmDialogNew2 setisForce(boolean isForce) {
        // GONE rather than INVISIBLE, so the hidden button takes no room; passing false shows it
        // again.
        tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        return this;
    }
}
