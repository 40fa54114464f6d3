/*
 * Callback for string requests that shows a progress dialog while the request runs: onStart shows
 * it with the stored message, and onFinished dismisses it.
 */
package callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelvolin.frame.app.BaseFrameActivity;

import net.zendezo.StringResponseParser;

import okhttp3.Request;

public abstract class DialogRequest extends StringResponseParser {

    private ProgressDialog progressDialog;
    private String barMsg;

    public DialogRequest() {

    }

    @Override
    public void onFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing barMsg means that if this instance is started again, it passes null as the
            // message.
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

    public DialogRequest(Activity activity, String barMsg) {
        if (activity != null) {
            // Reuses the activity's own dialog when it has one, so the request shares that dialog
            // and its cancel setting. Only a newly made dialog is set non-cancelable, and a null
            // activity leaves no dialog at all.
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
