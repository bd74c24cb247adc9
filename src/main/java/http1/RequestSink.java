package http1;

import runtime.Checks;

import streams.DelegatingTimeout;
import streams.StreamBuffer;
import streams.StreamSink;
import streams.StreamTimeout;

/**
 * Writes the body chunked: each write becomes its size in hex, CRLF, the data, CRLF.
 */
public final class RequestSink implements StreamSink {
  public final DelegatingTimeout timeout;
  public boolean closed;
  public final Controller connection;

  public RequestSink(final Controller connection) {
    Checks.checkNotNullParameter(connection, "this$0");
    this.connection = connection;
    this.timeout = new DelegatingTimeout(this.connection.sink.timeout());
  }

  @Override public StreamTimeout timeout() {
    return this.timeout;
  }

  @Override public synchronized void flush() {
    if (this.closed) return;
    this.connection.sink.flush();
  }

  @Override public void write(final StreamBuffer source, final long byteCount) {
    Checks.checkNotNullParameter(source, "source");
    if (!(!this.closed)) {
      String message = "closed";
      throw new IllegalStateException(message.toString());
    }

    // A zero-size chunk would read as the end of the body, so it is skipped.
    if (byteCount == 0L) return;

    // For example, 300 bytes gives "12c", CRLF, the data, CRLF.
    this.connection.sink.writeHexLong(byteCount);
    this.connection.sink.writeText("\r\n");
    this.connection.sink.write(source, byteCount);
    this.connection.sink.writeText("\r\n");
  }

  @Override public synchronized void close() {
    if (this.closed) return;
    this.closed = true;
    // Terminating zero-size chunk followed by an empty trailer.
    this.connection.sink.writeText("0\r\n\r\n");
    final StreamTimeout delegate = timeout.delegate;
    timeout.delegate = StreamTimeout.NONE;
    delegate.clearDeadline();
    delegate.clearTimeout();
    this.connection.state = 3;
  }
}
