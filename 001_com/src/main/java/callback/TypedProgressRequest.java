/*
 * Callback for typed responses that shows a progress dialog from onStart to onFinished, using the
 * activity's dialog or a new non-cancelable one.
 */
package callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelvolin.frame.app.BaseFrameActivity;

import net.zendezo.ObjectResponseParser;

import okhttp3.Request;

public abstract class TypedProgressRequest<T> extends ObjectResponseParser<T> {

    private ProgressDialog progressDialog;
    private String barMsg;

    public TypedProgressRequest(Class<T> clazz, Activity activity, String barMsg) {
        super(clazz);
        // A null activity leaves the dialog null, so onStart and onFinished skip it.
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

    @Override
    public void onFinished() {
        // Dismisses only while the dialog's window and decor view exist and the decor view is
        // still attached. In any other case nothing happens, and barMsg is kept for the next
        // start.
        if (progressDialog != null
                && progressDialog.getWindow() != null
                && progressDialog.getWindow().getDecorView() != null
                && progressDialog.getWindow().getDecorView().isAttachedToWindow()) {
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

}
