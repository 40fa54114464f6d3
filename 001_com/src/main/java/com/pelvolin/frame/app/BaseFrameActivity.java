package com.pelvolin.frame.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the frame's activities: keeps the activity and its extras at hand, finds views by id,
 * starts activities with a result callback and holds one progress dialog shared by requests.
 */
public class BaseFrameActivity extends AppCompatActivity {

    protected Activity mActivity;
    /**
     * Extras of the intent that started this activity; an empty bundle when it came without any.
     */
    protected Bundle   mBundle;

    private ActivityResultHelper resultHelper;
    private ProgressDialog       progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppContext.init(getApplicationContext());
        if (mBundle == null) {
            mBundle = getIntent() == null || getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        }
    }

    /**
     * Fills {@link #mBundle} ahead of onCreate, for activities that read their extras before
     * calling super: the intent's extras, else the saved state, else an empty bundle.
     */
    protected void putExtra(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras == null) {
            extras = savedInstanceState;
        }
        mBundle = extras == null ? new Bundle() : extras;
    }

    /**
     * Finds a view of this activity's content, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Starts the intent and hands its result to the callback once the started activity returns.
     */
    public void startActivityWithCallback(Intent intent, ActivityResultHelper.ResultCallback callback) {
        if (resultHelper == null) {
            resultHelper = new ActivityResultHelper(this);
        }
        resultHelper.startForResult(intent, callback);
    }

    public void launchForResult(Intent intent, ActivityResultHelper.ResultCallback callback) {
        startActivityWithCallback(intent, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHelper != null) {
            resultHelper.dispatchResult(requestCode, resultCode, data);
        }
    }

    /**
     * The progress dialog of this activity, made on first use; requests show their progress in it
     * so that one dialog stands for all of them.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
