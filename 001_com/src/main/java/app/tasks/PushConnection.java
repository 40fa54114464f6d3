/*
 * Marker interface for push service connections, with a nested marker listener type.
 */
package app.tasks;

public interface PushConnection {

    public interface ConnectionListener {
    }
}
