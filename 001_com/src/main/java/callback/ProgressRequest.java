/*
 * Callback for file downloads that ties a progress dialog to the download: onStart shows it with
 * the pending message, and onFinished dismisses it and clears that message. setBarMsg can change
 * the text in between. Without an activity there is no dialog, so all three do nothing.
 */
package callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelvolin.frame.app.BaseFrameActivity;

import net.zendezo.FileDownloadParser;

import okhttp3.Request;

public abstract class ProgressRequest extends FileDownloadParser {

    private ProgressDialog progressDialog;
    private String barMsg;

    public ProgressRequest(String id) {
        this(id, null);
    }

    @Override
    public void onFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            barMsg = null;
        }
    }

    @Override
    public void onStart(Request request) {
        if (progressDialog != null) {
            progressDialog.show();
            progressDialog.setMessage(barMsg);
        }
    }

    /**
     * While the dialog is visible, the text changes at once and is not stored; otherwise it is
     * kept for the next onStart. With no dialog, the call is ignored.
     */
    public void setBarMsg(String barMsg) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.setMessage(barMsg);
            } else {
                this.barMsg = barMsg;
            }
        }
    }

    public ProgressRequest(String id, Activity activity) {
        this(id, activity, null);
    }

    public ProgressRequest(String id, Activity activity, String barMsg) {
        super(id);
        // Reuses a BaseFrameActivity's existing dialog, keeping its cancel setting; otherwise it
        // makes a new non-cancelable one. The id goes to the download parser unchanged.
        if (activity != null) {
            if (activity instanceof BaseFrameActivity && ((BaseFrameActivity) activity).getProgressDialog() != null) {
                progressDialog = ((BaseFrameActivity) activity).getProgressDialog();
            } else {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
            }
            this.barMsg = barMsg;
        }
    }

}
