/*
 * Provides one empty synchronized method, so calling it just acquires and releases this object's
 * monitor.
 */
package app.net;

public final class LockHolder {
    public final synchronized void lock() {}
}
