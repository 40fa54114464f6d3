package app.manifest;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Parser wrapper that applies a list of {@link StreamKey StreamKeys} to filterable manifests. */
public final class FilterableManifestParser<T extends FilterableManifest<T>>
    implements ParsingLoadable.Parser<T> {

  private final ParsingLoadable.Parser<? extends T> parser;
  @Nullable private final List<StreamKey> streamKeys;

  /**
   * Creates a new parser, which applies a list of keys to filterable manifests.
   *
   * @param parser The parser to execute.
   * @param streamKeys A key list to apply to the parsed manifest. The value may be null, in which
   *     case calls to {@link #parse} will return the unfiltered manifest.
   */
  public FilterableManifestParser(ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
    this.parser = parser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    // Exceptions from the wrapped parser pass through unchanged, and no filtering is attempted.
    T manifest = parser.parse(uri, inputStream);
    // A null and an empty key list both return the unfiltered manifest. An empty list never
    // filters down to nothing.
    return streamKeys == null || streamKeys.isEmpty() ? manifest : manifest.filter(streamKeys);
  }
}
