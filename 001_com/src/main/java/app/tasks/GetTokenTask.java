/*
 * Turns a token request's raw outcome into the task result: a success code with a TokenResult
 * completes the task, and anything else logs and fails it.
 */
package app.tasks;

import android.util.Log;

import app.data.TokenResult;

import com.hihonor.push.sdk.j_2;
import com.hihonor.push.sdk.k_2;

public class GetTokenTask extends BaseTask<TokenResult> {

    public GetTokenTask(String method, TaskConfig config) {
        super(method, config);
    }

    @Override
    public void onResult(j_2 error, Object result) {
        // A null error is replaced by ERROR_UNKNOWN's value, so the code check below always has an
        // object to read.
        if (error == null) {
            error = k_2.ERROR_UNKNOWN.a();
        }

        // 0 is the success code
        if (error.a == 0) {
            if (result instanceof TokenResult) {
                TokenResult data = (TokenResult) result;
                this.taskCompletionSource.setResult(data);
                return;
            }
            // Success without a TokenResult payload, for example a null result, is reported as
            // ERROR_INTERNAL_ERROR instead.
            error = k_2.ERROR_INTERNAL_ERROR.a();
        }

        Log.e("GetPushTokenTask", "task execute failed. error:" + error.a);
        this.taskCompletionSource.setException(error);
    }

}
