/*
 * Implements BoundServiceConnection.ConnectionEvents and only keeps the PushConnectionClient
 * passed to its constructor.
 */
package app.tasks;

public class BinderCallback implements BoundServiceConnection.ConnectionEvents {
    public final PushConnectionClient service;

    public BinderCallback(PushConnectionClient pushConnectionClient) {
        this.service = pushConnectionClient;
    }
}
