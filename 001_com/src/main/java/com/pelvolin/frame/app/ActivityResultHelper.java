/*
 * Pairs started activities with callbacks: each launch takes a fresh request code and stores its
 * callback under it. The host must forward onActivityResult to dispatchResult, which runs the
 * matching callback once and then drops it. Launches go through the activity if one was given,
 * otherwise through the fragment.
 */
package com.pelvolin.frame.app;

import android.app.Activity;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

public class ActivityResultHelper {
    private SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private int                         nextRequestCode;
    private Activity                    activity;
    private Fragment                    fragment;

    public ActivityResultHelper(Activity activity) {
        // Codes start above 10000; the pre-increment in startForResult makes the first one 10001,
        // then 10002, and so on.
        this.nextRequestCode = 10000;
        this.activity = activity;
    }

    public ActivityResultHelper(Fragment fragment) {
        this.nextRequestCode = 10000;
        this.fragment = fragment;
    }

    // 在 onActivityResult 中分发结果
    public boolean dispatchResult(int requestCode, int resultCode, android.content.Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
            // Removal after the call means a second result with the same code finds nothing and
            // returns false.
            callbacks.remove(requestCode);
            return true;
        }
        return false;
    }

    // 封装的启动方法
    public void startForResult(android.content.Intent intent, final ResultCallback callback) {
        int requestCode = ++nextRequestCode;
        callbacks.put(requestCode, callback);
        if (activity != null) {
            // After the increment nextRequestCode equals requestCode, so the launched code matches
            // the stored key.
            activity.startActivityForResult(intent, nextRequestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, nextRequestCode);
        }
    }

    // 定义结果回调接口
    public interface ResultCallback {
        void onResult(int resultCode, android.content.Intent data);
    }
}
