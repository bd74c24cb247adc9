/*
 * Request body sink using HTTP/1.1 chunked framing. Each write emits its count in hexadecimal, a
 * CRLF, the bytes and another CRLF. Close writes the zero-size terminating chunk, detaches the
 * timeout and sets the connection state to 3.
 */
package http1;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okio.ForwardingTimeout;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class RequestSink implements Sink {
  public final ForwardingTimeout timeout;
  public boolean closed;
  public final Controller connection;

  public RequestSink(final Controller connection) {
    Intrinsics.checkNotNullParameter(connection, "this$0");
    this.connection = connection;
    this.timeout = new ForwardingTimeout(this.connection.sink.timeout());
  }

  @Override public Timeout timeout() {
    return this.timeout;
  }

  @Override public synchronized void flush() throws IOException {
    if (this.closed) return;
    this.connection.sink.flush();
  }

  @Override public void write(final Buffer source, final long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    if (!(!this.closed)) {
      String message = "closed";
      throw new IllegalStateException(message.toString());
    }

    // A zero count is skipped because a chunk of size 0 would read as the end of the body.
    if (byteCount == 0L) return;

    // For example, writing 300 bytes emits "12c\r\n", then the 300 bytes, then "\r\n".
    this.connection.sink.writeHexadecimalUnsignedLong(byteCount);
    this.connection.sink.writeUtf8("\r\n");
    this.connection.sink.write(source, byteCount);
    this.connection.sink.writeUtf8("\r\n");
  }

  @Override public synchronized void close() throws IOException {
    if (this.closed) return;
    // Setting closed before writing the terminator means a repeated close cannot append a second
    // one.
    this.closed = true;
    this.connection.sink.writeUtf8("0\r\n\r\n");
    final Timeout delegate = timeout.delegate();
    timeout.setDelegate(Timeout.NONE);
    delegate.clearDeadline();
    delegate.clearTimeout();
    this.connection.state = 3;
  }
}
