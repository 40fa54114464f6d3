/*
 * Receives events whose payload type is T; TransportFactory.create returns one.
 */
package app.transport;

public interface EventConsumer<T> {

  void accept(Event<T> event);
}
