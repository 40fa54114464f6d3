/*
 * Converts a T into a U; TransportFactory uses it to produce bytes.
 */
package app.transport;

public interface Transformer<T, U> {
  U apply(T input);
}
