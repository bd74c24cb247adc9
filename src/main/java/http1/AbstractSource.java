package http1;

import java.io.IOException;

import runtime.Checks;

import streams.DelegatingTimeout;
import streams.StreamBuffer;
import streams.StreamSource;
import streams.StreamTimeout;

/**
 * Base body source; reads through the connection and moves its state from 5 to 6 when the body is
 * done.
 */
public abstract class AbstractSource implements StreamSource {

  public final DelegatingTimeout timeout;
  public boolean closed;
  public final Controller connection;

  public AbstractSource(final Controller connection) {
    Checks.checkNotNullParameter(connection, "this$0");
    this.connection = connection;
    this.timeout = new DelegatingTimeout(connection.source.timeout());
  }

  @Override
  public final StreamTimeout timeout() {
    return timeout;
  }

  @Override
  public long read(final StreamBuffer sink, final long byteCount) {
    try {
      Checks.checkNotNullParameter(sink, "sink");
      try {
        // The source's read declares no IOException; this lets the catch below compile.
        if (false) {
          throw (IOException) null;
        }
        return connection.source.read(sink, byteCount);
      } catch (final IOException e) {
        // After a failed read the connection takes no new streams, and this body is finished
        // before rethrowing.
        connection.streamAllocation.noNewStreams();
        finishClosing();
        throw e;
      }
    } catch (final Throwable throwable) {
      // Rethrown unchecked, since read declares no checked exception.
      throw sneakyRethrow(throwable);
    }
  }

  public final void finishClosing() {
    // Returns at once if already finished; any state other than 5 or 6 throws.
    if (connection.state == 6) return;
    if (connection.state != 5) {
      throw new IllegalStateException(Checks.prefixed(Integer.valueOf(connection.state), "state: "));
    }
    detach();
    connection.state = 6;
  }

  private void detach() {
    StreamTimeout delegate = timeout.delegate;
    // NONE is swapped in first, so later timeout calls on this source stop reaching the
    // connection's timeout.
    timeout.delegate = StreamTimeout.NONE;
    delegate.clearDeadline();
    delegate.clearTimeout();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
