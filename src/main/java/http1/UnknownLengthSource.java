/*
 * Response body source for bodies with no declared length, read until the connection's source
 * ends. End of stream sets inputExhausted and finishes the body state, and from then on reads
 * return -1 without touching the connection.
 */
package http1;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

public final class UnknownLengthSource extends AbstractSource {
  public boolean inputExhausted;

  public UnknownLengthSource(final Controller connection) {
    super(connection);
    Intrinsics.checkNotNullParameter(connection, "this$0");
  }

  @Override public long read(final Buffer sink, final long byteCount) {
    Intrinsics.checkNotNullParameter(sink, "sink");
    if (!(byteCount >= 0)) {
      String message = "byteCount < 0: " + byteCount;
      throw new IllegalArgumentException(message.toString());
    }

    if (!!this.closed) {
      String message = "closed";
      throw new IllegalStateException(message.toString());
    }

    if (inputExhausted) return -1;

    final long read = super.read(sink, byteCount);

    if (read == -1L) {
      inputExhausted = true;
      finishClosing();
      return -1;
    }

    return read;
  }

  @Override public void close() {
    if (this.closed) return;
    if (!inputExhausted) {
      // Closing before the end still finishes the body state, without calling noNewExchanges on
      // the connection.
      finishClosing();
    }
    this.closed = true;
  }
}
