package app.manifest;

import java.util.List;

/**
 * A manifest that can provide a copy of itself containing only the specified list of {@link
 * StreamKey StreamKeys}.
 *
 * @param <T> The type of the manifest.
 */
public interface FilterableManifest<T> {

  /**
   * Returns an instance containing only the subset of streams specified by {@code keys}.
   *
   * @param keys The keys of the streams to include.
   * @return The filtered manifest.
   */
  T filter(List<StreamKey> keys);
}
