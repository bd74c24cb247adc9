package http1;

import java.io.EOFException;

import headers.HeaderLines;
import headers.HeaderLinesBuilder;

import streams.BufferedLineSource;

// Reads header lines until an empty line, within a total byte limit.
public final class HeaderReader {
  public final BufferedLineSource source;
  public long headerLimit;

  public HeaderReader(final BufferedLineSource source) {
    this.source = source;
    // One budget shared by all header lines, not a per-line limit.
    headerLimit = 256 * 1024;
  }

  public final HeaderLines readHeaders() throws EOFException {
    final HeaderLinesBuilder builder = new HeaderLinesBuilder();
    for (;;) {
      final String line = source.readLine(headerLimit);
      // For example, 262,144 minus a 100-char line leaves 262,044 for the lines after it.
      headerLimit -= line.length();
      // An empty line ends the headers and is not added.
      if (line.length() == 0) break;
      builder.addLine(line);
    }
    return builder.build();
  }
}
