/*
 * BaseTask for calls that have no result value. It turns a j_2 status into either a null result or
 * an exception on the inherited source.
 */
package app.tasks;

import android.util.Log;

public class VoidTask extends BaseTask<Object> {
    public VoidTask(String name, TaskConfig taskConfig) {
        super(name, taskConfig);
    }

    @Override
    public void onResult(com.hihonor.push.sdk.j_2 result, Object obj) {
        // A missing status is treated as the value of k_2.ERROR_UNKNOWN.a().
        if (result == null) {
            result = com.hihonor.push.sdk.k_2.ERROR_UNKNOWN.a();
        }
        // 0 is the success code
        if (result.a == 0) {
            this.source.setResult(null);
        } else {
            Log.e("VoidTask", "task execute failed. error:" + result.a);
            // The j_2 itself becomes the task's exception.
            this.source.setException(result);
        }
    }
}
