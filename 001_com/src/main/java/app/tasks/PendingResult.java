/*
 * Marker interface with no methods, paired with values in ResultHolder.
 */
package app.tasks;

public interface PendingResult {
}
