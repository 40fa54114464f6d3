/*
 * Posts listener failures onto the main executor so that onFailure runs there and not on the
 * calling thread.
 */
package app.tasks;

import java.util.concurrent.Executor;

public class CallbackDispatcher {

    public Executor backgroundExecutor;
    public Executor mainExecutor;

    /**
     * mainExecutor must be assigned before this call.
     */
    public static void dispatchFailure(CallbackDispatcher dispatcher, BranchSession listener, int errCode, String errMsg) {
        dispatcher.mainExecutor
                .execute(new FailureRunnable(dispatcher, listener, errCode, errMsg));
    }

}
