/*
 * Shows an UpdateResponse's version name and description with an update button and, unless the
 * update is forced, a later button. setUpdateResponse must be called before the dialog is first
 * shown, because onCreate reads it with no null check. The dismiss listener set in the constructor
 * runs the callback on every dismissal, however it happens, so the caller hears once per close.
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
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;

/**
 * Offers the newer version that a private server named: update opens its download; once the
 * dialog closes the sign-in goes on.
 */
public class PrivateUpdateDialog extends Dialog {

    public interface DialogDismissCallback {
        void dismiss();
    }

    private final DialogDismissCallback dismissCallback;
    private UpdateResponse updateResponse;

    public PrivateUpdateDialog(Context context, int themeResId, DialogDismissCallback callback) {
        super(context, themeResId);
        this.dismissCallback = callback;
        setOnDismissListener(d -> {
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        });
    }

    public void setUpdateResponse(UpdateResponse response) {
        this.updateResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.meeting_update_title, updateResponse.getVersionName()));
        // A forced update can't be cancelled by back or outside taps and gets no later button, so
        // the update button is the only way out.
        setCancelable(!updateResponse.isForceUpdate());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView description = new TextView(getContext());
        description.setText(updateResponse.getDescription());
        root.addView(description);
        Button update = new Button(getContext());
        update.setText(R.string.meeting_update_now);
        update.setOnClickListener(v -> {
            // With no download URL the button only closes the dialog. NEW_TASK is added because
            // the dialog's context need not be an activity.
            if (updateResponse.getDownloadUrl() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateResponse.getDownloadUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            dismiss();
        });
        root.addView(update);
        if (!updateResponse.isForceUpdate()) {
            Button later = new Button(getContext());
            later.setText(R.string.meeting_update_later);
            later.setOnClickListener(v -> dismiss());
            root.addView(later);
        }
        setContentView(root);
    }
}
