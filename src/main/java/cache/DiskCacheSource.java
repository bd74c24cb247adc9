/*
 * Reads from an upstream source and copies every byte read into a cache sink, so the cache entry
 * is written as the data is consumed. Reaching the end closes the cache sink and so completes the
 * write. A read error, or a close before the end, aborts the write through the editor instead. The
 * closed flag lets only one of these outcomes happen.
 */
package cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import checks.Checks;

import http.CacheWriteRequest;

import internalutil.IoUtils;

import streams.BufferedDataSink;
import streams.BufferedDataSource;
import streams.DataBuffer;
import streams.DataSource;
import streams.RealBufferedDataSink;
import streams.StreamTimeout;

public final class DiskCacheSource implements DataSource {
    public boolean closed;
    public final BufferedDataSource delegate;
    public final CacheWriter editor;
    public final BufferedDataSink cacheSink;

    public DiskCacheSource(BufferedDataSource delegate, CacheWriteRequest editor, RealBufferedDataSink cacheSink) {
        this.delegate = delegate;
        this.editor = editor;
        this.cacheSink = cacheSink;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        try {
            Checks.checkParameterNotNull(sink, "sink");
            long read;
            try {
                // declares the IOException the call below may throw undeclared
                if (false) {
                    throw (IOException) null;
                }
                read = this.delegate.read(sink, byteCount);
            } catch (IOException e) {
                if (!this.closed) {
                    this.closed = true;
                    ((CacheWriteRequest) this.editor).abort();
                }
                // The error is rethrown after the abort, so the caller still sees it.
                throw e;
            }
            BufferedDataSink cacheSink = this.cacheSink;
            if (read == -1L) {
                if (!this.closed) {
                    this.closed = true;
                    cacheSink.close();
                }
                return -1L;
            }
            DataBuffer buffer = cacheSink.getBuffer();
            // The bytes just read sit at the end of sink. Example: sink held 100 bytes and 30 were
            // read, so size is 130 and bytes 100 to 129 are copied.
            sink.copyTo(sink.size - read, read, buffer);
            // Full segments are pushed to the cache file now rather than held until close.
            cacheSink.emitCompleteSegments();
            return read;
        } catch (Throwable undeclared) {
            // Any throwable, including a checked IOException, is rethrown unchanged without being
            // declared.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final StreamTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        // On an early close, the rest of the stream is discarded first. If that does not succeed,
        // the partial cache write is aborted.
        if (!this.closed && !IoUtils.discard(this, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            ((CacheWriteRequest) this.editor).abort();
        }
        // The upstream source is closed in every case.
        this.delegate.close();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
