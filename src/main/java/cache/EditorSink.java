/*
 * Wraps a snapshot's file source so that closing it releases one lock on its cache entry. Under
 * the cache's lock, it removes an entry marked zombie once no open sources are left.
 */
package cache;

import java.io.IOException;

import streams.CastMessagingService;
import streams.StreamDataSource;

public final class EditorSink extends CastMessagingService {
    public boolean closed;
    public final DiskCache cache;
    public final DiskCacheEntry entry;

    public EditorSink(StreamDataSource delegate, DiskCache this$0, DiskCacheEntry entry) {
        super(delegate);
        this.cache = this$0;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The flag stops repeated close calls from lowering the count more than once.
        if (!this.closed) {
            this.closed = true;
            DiskCache cache = this.cache;
            DiskCacheEntry entry = this.entry;
            synchronized (cache) {
                entry.lockedSourceCount = entry.lockedSourceCount - 1;
                if (entry.lockedSourceCount == 0 && entry.zombie) {
                    cache.removeEntry(entry);
                }
            }
        }
    }
}
