/*
 * Shows an UpdateResultDto's version and description and reports the user's choice through
 * DismissCallback: false after update, true after later. This is not a dismiss listener, so the
 * callback runs only from these buttons, and a dismiss called from elsewhere reports nothing.
 * setUpdateResponse must come before the dialog is first shown, since onCreate reads it.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;

/**
 * Offers the newer version that the update center named: update opens its download, later goes
 * on (not offered when the update is forced).
 */
public class PublicUpdateDialog extends Dialog {

    public interface DismissCallback {
        void canContinueAfterDismiss(boolean isContinue);
    }

    private DismissCallback dismissCallback;
    private UpdateResultDto updateResponse;

    public PublicUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setUpdateResponse(UpdateResultDto response) {
        this.updateResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Never cancellable, forced or not, so the buttons are the user's only way to close it.
        setCancelable(false);
        setTitle(getContext().getString(R.string.meeting_update_title, updateResponse.getVersionName()));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView description = new TextView(getContext());
        description.setText(updateResponse.getDescription());
        root.addView(description);
        Button update = new Button(getContext());
        update.setText(R.string.meeting_update_now);
        update.setOnClickListener(v -> {
            // Dismisses before opening the download and reporting. A missing URL skips the
            // download but still reports false.
            dismiss();
            if (updateResponse.getDownloadUrl() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateResponse.getDownloadUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            if (dismissCallback != null) {
                dismissCallback.canContinueAfterDismiss(false);
            }
        });
        root.addView(update);
        // A forced update has no later button, so the only report it can give is false.
        if (!updateResponse.isForceUpdate()) {
            Button later = new Button(getContext());
            later.setText(R.string.meeting_update_later);
            later.setOnClickListener(v -> {
                dismiss();
                if (dismissCallback != null) {
                    // true tells the caller it may carry on.
                    dismissCallback.canContinueAfterDismiss(true);
                }
            });
            root.addView(later);
        }
        setContentView(root);
    }
}
