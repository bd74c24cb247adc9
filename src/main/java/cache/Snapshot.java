/*
 * A read view of one cache entry at a given sequence number, with one open source per value. close
 * closes each source quietly; for sources wrapped in EditorSink, this also releases the entry's
 * lock count.
 */
package cache;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import checks.Checks;

import internalutil.IoUtils;

import streams.DataSource;

public final class Snapshot implements Closeable {
    public final DiskCache cache;
    public final long sequenceNumber;
    public final List<DataSource> sources;
    public final String key;

    public Snapshot(DiskCache this$0, String key, long sequenceNumber, ArrayList<DataSource> sources, long[] lengths) {
        Checks.checkParameterNotNull(this$0, "this$0");
        Checks.checkParameterNotNull(key, "key");
        Checks.checkParameterNotNull(lengths, "lengths");
        this.cache = this$0;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        // The list is kept as passed in, not copied.
        this.sources = sources;
    }

    @Override
    public final void close() {
        for (DataSource source : this.sources) {
            IoUtils.closeQuietly(source);
        }
    }
}
