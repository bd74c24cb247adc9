/*
 * Request body sink that passes bytes straight to the connection's sink without framing, after
 * checking the count against the buffer's size. Writes throw once it is closed, and flushes are
 * skipped. Closing detaches the timeout and sets the connection state to 3.
 */
package http1;

import java.io.IOException;

import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import okio.ForwardingTimeout;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
  public final ForwardingTimeout timeout;
  public boolean closed;
  public final Controller connection;

  public ChunkedSink(final Controller connection) {
    Intrinsics.checkNotNullParameter(connection, "this$0");
    this.connection = connection;
    this.timeout = new ForwardingTimeout(this.connection.sink.timeout());
  }

  @Override public Timeout timeout() {
    return this.timeout;
  }

  @Override public void flush() throws IOException {
    if (this.closed) return;
    this.connection.sink.flush();
  }

  @Override public void write(final Buffer source, final long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    if (!(!this.closed)) {
      String message = "closed";
      throw new IllegalStateException(message.toString());
    }

    final long size = source.size();
    final byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
    // The byte count has to lie within the buffer's size.
    if ((0L | byteCount) < 0L || 0L > size || size - 0L < byteCount) {
      // For a buffer of size 10, a byteCount of 11 or -1 ends here, while 0 through 10 pass; the
      // sign test uses (0L | byteCount) < 0.
      throw new ArrayIndexOutOfBoundsException();
    }
    this.connection.sink.write(source, byteCount);
  }

  @Override public void close() {
    if (this.closed) return;
    this.closed = true;
    // Close writes nothing and does not flush. It only swaps the timeout to Timeout.NONE and
    // clears the delegate's deadline and timeout, so later users of the connection's sink do not
    // inherit them.
    final Timeout delegate = timeout.delegate();
    timeout.setDelegate(Timeout.NONE);
    delegate.clearDeadline();
    delegate.clearTimeout();
    this.connection.state = 3;
  }
}
