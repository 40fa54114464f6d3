/*
 * Result object that pairs an arbitrary value with a PendingResult.
 */
package app.tasks;

public class ResultHolder extends Results.ResultBase {
    public final Object value;
    public final PendingResult pendingResult;

    public ResultHolder(Object obj, PendingResult pendingResult) {
        this.value = obj;
        this.pendingResult = pendingResult;
    }
}
