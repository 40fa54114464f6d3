// Stand-in for the QR scanning library com.king.zxing (zxing-lite 1.x API), written from the app's calls.
package com.king.zxing;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Scan screen. Subclasses give their layout through {@link #getLayoutId()}, set the scan up through
 * {@link #getCaptureHelper()} and may take over results in {@link #onResultCallback(String)};
 * otherwise a decoded text is returned to the caller under {@link #KEY_RESULT}.
 */
public class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {

    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        mCaptureHelper = new CaptureHelper(this);
        mCaptureHelper.setOnCaptureCallback(this);
    }

    /** The screen's layout; 0 means the subclass sets its own content. */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /** Return true to handle the result here and keep the default (return it and close) from running. */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }
}
