/*
 * Stand-in for the ZUILib library (com.zcolin.gui.DialogBuilder), which no registry serves. Written
 * from the app's calls: DialogBuilder.create(context) or new DialogBuilder(context), then setTitle,
 * setMessage, setPositiveText / setOkText, setNegativeText / setCancelText, setCallback /
 * setSubmitCallback, setCancelCallback, setSubmitListener, setCancelListener, setIsCancelAble, show.
 */
package com.zcolin.gui;

import android.content.Context;

/** Builds a {@link ConfirmDialog2} step by step and shows it. */
public class DialogBuilder {

    private final ConfirmDialog2 dialog;

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder(Context context) {
        dialog = new ConfirmDialog2(context);
    }

    public DialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        dialog.setPositiveText(text);
        return this;
    }

    /** Same as {@link #setPositiveText(String)}. */
    public DialogBuilder setOkText(String text) {
        dialog.setPositiveText(text);
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        dialog.setNegativeText(text);
        return this;
    }

    /** Same as {@link #setNegativeText(String)}. */
    public DialogBuilder setCancelText(String text) {
        dialog.setNegativeText(text);
        return this;
    }

    /** Runs on OK; the dialog closes when it returns true. */
    public DialogBuilder setCallback(ConfirmDialog2.SubmitCallback callback) {
        dialog.setCallback(callback);
        return this;
    }

    /** Same as {@link #setCallback(ConfirmDialog2.SubmitCallback)}. */
    public DialogBuilder setSubmitCallback(ConfirmDialog2.SubmitCallback callback) {
        dialog.setCallback(callback);
        return this;
    }

    public DialogBuilder setCancelCallback(ConfirmDialog2.CancelCallback callback) {
        dialog.setCancelCallback(callback);
        return this;
    }

    /** Runs on OK; the dialog closes when it returns true. */
    public DialogBuilder setSubmitListener(final ZDialog.ZDialogSubmitInterface listener) {
        dialog.setCallback(listener == null ? null : new ConfirmDialog2.SubmitCallback() {
            @Override
            public boolean submit() {
                return listener.submit();
            }
        });
        return this;
    }

    /** Runs on cancel; the dialog closes when it returns true. */
    public DialogBuilder setCancelListener(final ZDialog.ZDialogCancelInterface listener) {
        dialog.setCancelCallback(listener == null ? null : new ConfirmDialog2.CancelCallback() {
            @Override
            public boolean cancel() {
                return listener.cancel();
            }
        });
        return this;
    }

    /** Whether back and a touch outside close the dialog. */
    public DialogBuilder setIsCancelAble(boolean cancelAble) {
        dialog.setIsCancelAble(cancelAble);
        return this;
    }

    /** Shows the dialog and returns it. */
    public ConfirmDialog2 show() {
        dialog.show();
        return dialog;
    }
}
