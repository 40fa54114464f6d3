/*
 * Builds an EventConsumer from a log tag, payload type, Encoding and byte transformer.
 */
package app.transport;

public interface TransportFactory {
  <T> EventConsumer<T> create(
      String logTag, Class<T> type, Encoding encoding, Transformer<T, byte[]> bytesTransformer);
}
