/*
 * Base source for an HTTP/1 response body. It forwards reads to the connection's source under its
 * own forwarding timeout. An IOException bars the connection from new exchanges and finishes the
 * body before it propagates. finishClosing moves the shared connection state from 5 to 6.
 * Subclasses add the framing and their own closed flag.
 */
package http1;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okio.ForwardingTimeout;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class AbstractSource implements Source {

  public final ForwardingTimeout timeout;
  public boolean closed;
  public final Controller connection;

  public AbstractSource(final Controller connection) {
    Intrinsics.checkNotNullParameter(connection, "this$0");
    this.connection = connection;
    // Wrapping the timeout lets detach later point it at Timeout.NONE and clear the underlying
    // deadline and timeout once the body ends.
    this.timeout = new ForwardingTimeout(connection.source.timeout());
  }

  @Override
  public final Timeout timeout() {
    return timeout;
  }

  @Override
  public long read(final Buffer sink, final long byteCount) {
    try {
      Intrinsics.checkNotNullParameter(sink, "sink");
      try {
        // The source's read declares no IOException; this lets the catch below compile.
        if (false) {
          throw (IOException) null;
        }
        return connection.source.read(sink, byteCount);
      } catch (final IOException e) {
        // A failed read leaves the connection unfit for reuse, so new exchanges are blocked before
        // the body is finished.
        connection.streamAllocation.noNewExchanges$okhttp();
        finishClosing();
        throw e;
      }
    } catch (final Throwable throwable) {
      // Every throwable, checked or not, leaves read unchanged through sneakyRethrow, even though
      // read declares no exceptions.
      throw sneakyRethrow(throwable);
    }
  }

  public final void finishClosing() {
    // State 6 returns at once, so repeated calls have no effect, and any state other than 5 or 6
    // throws, for example "state: 3".
    if (connection.state == 6) return;
    if (connection.state != 5) {
      throw new IllegalStateException("state: " + Integer.valueOf(connection.state));
    }
    detach();
    connection.state = 6;
  }

  private void detach() {
    Timeout delegate = timeout.delegate();
    timeout.setDelegate(Timeout.NONE);
    delegate.clearDeadline();
    delegate.clearTimeout();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
