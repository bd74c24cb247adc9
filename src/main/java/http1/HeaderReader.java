/*
 * Builds an okhttp Headers object, adding each line read from the source leniently.
 */
package http1;

import java.io.IOException;

import okhttp3.Headers;

import okio.BufferedSource;

// Reads header lines until an empty line, within a total byte limit.
public final class HeaderReader {
  public final BufferedSource source;
  public long headerLimit;

  public HeaderReader(final BufferedSource source) {
    this.source = source;
    headerLimit = 256 * 1024;
  }

  public final Headers readHeaders() throws IOException {
    final Headers.Builder builder = new Headers.Builder();
    for (;;) {
      final String line = source.readUtf8LineStrict(headerLimit);
      // The limit shrinks by each line's length, so 256 KiB covers the whole block; a line with no
      // newline within the remaining limit makes readUtf8LineStrict throw.
      headerLimit -= line.length();
      if (line.length() == 0) break;
      builder.addLenient$okhttp(line);
    }
    return builder.build();
  }
}
