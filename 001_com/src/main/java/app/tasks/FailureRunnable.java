/*
 * Runnable that carries an error code and message to a BranchSession's onFailure when it runs;
 * CallbackDispatcher posts it to the main executor.
 */
package app.tasks;

public class FailureRunnable implements Runnable {
    public final BranchSession listener;
    public final int errorCode;
    public final String errorMessage;

    public FailureRunnable(CallbackDispatcher dispatcher, BranchSession listener, int errCode, String errMsg) {
        this.listener = listener;
        this.errorCode = errCode;
        this.errorMessage = errMsg;
    }

    @Override
    public void run() {
        // A null listener makes the run a no-op.
        if (this.listener != null) {
            this.listener.onFailure(this.errorCode, this.errorMessage);
        }
    }

}
