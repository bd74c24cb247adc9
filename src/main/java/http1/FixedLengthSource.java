/*
 * Response body source that returns exactly bytesRemaining bytes. It caps each read at the
 * remainder and finishes the connection's body state when the count reaches zero. An early end of
 * stream becomes a ProtocolException. Closing before the end tries to drain the rest within 100 ms
 * and otherwise blocks further exchanges.
 */
package http1;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

public final class FixedLengthSource extends AbstractSource {
  public final Controller connection2;
  public long bytesRemaining;

  public FixedLengthSource(final Controller connection, final long bytesRemaining) {
    super(connection);
    Intrinsics.checkNotNullParameter(connection, "this$0");
    this.connection2 = connection;
    this.bytesRemaining = bytesRemaining;
    // A zero-length body is complete from the start, so the state moves on at once and every read
    // returns -1.
    if (this.bytesRemaining == 0L) {
      finishClosing();
    }
  }

  @Override public long read(final Buffer sink, final long byteCount) {
    try {
      Intrinsics.checkNotNullParameter(sink, "sink");
      if (!(byteCount >= 0)) {
        String message = "byteCount < 0: " + byteCount;
        throw new IllegalArgumentException(message.toString());
      }

      if (!!closed) {
        String message = "closed";
        throw new IllegalStateException(message.toString());
      }

      if (bytesRemaining == 0L) return -1;

      // Capping the request keeps the next response's bytes out of this body: with 40 bytes left
      // and a request of 8192, at most 40 are read.
      long read = super.read(sink, Math.min(bytesRemaining, byteCount));
      if (read == -1L) {
        connection2.streamAllocation.noNewExchanges$okhttp();
        final ProtocolException protocolException = new ProtocolException("unexpected end of stream");
        this.finishClosing();
        throw protocolException;
      }

      bytesRemaining -= read;

      if (bytesRemaining == 0L) {
        finishClosing();
      }

      return read;
    } catch (final Throwable throwable) {
      throw sneakyRethrow(throwable);
    }
  }

  @Override public void close() {
    if (closed) return;

    // Util.discard reads and drops the remaining bytes within 100 ms, and only if that fails is
    // the connection barred from new exchanges and the body finished.
    if (bytesRemaining != 0L && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
      connection2.streamAllocation.noNewExchanges$okhttp();
      finishClosing();
    }

    closed = true;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
