/*
 * Holds one disk cache entry under a string key: one length per value, the clean and temporary
 * file for each value, and the state of editing, readability and deferred removal. The constructor
 * names the files key.i and key.i.tmp in the cache directory. snapshot opens a source on each
 * clean file. When the file system is not civilized, it wraps each source in an EditorSink and
 * counts it in lockedSourceCount, so closing the sources later releases the entry. It returns null
 * when the entry cannot be read.
 */
package cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import channel.ChannelKt;

import checks.Checks;

import editing.EntryEditor;

import internalutil.IoUtils;

import streams.DataSource;
import streams.StreamDataSource;

public final class DiskCacheEntry {
    public final DiskCache cache;

    public final ArrayList<File> cleanFiles;
    public final ArrayList<File> dirtyFiles;
    public final long[] lengths;
    public EntryEditor currentEditor;
    public final String key;
    public boolean readable;
    public long sequenceNumber;
    /**
     * The number of open sources wrapped in EditorSink; each EditorSink lowers it by one when
     * closed.
     */
    public int lockedSourceCount;
    /**
     * When set, the entry is removed as soon as lockedSourceCount falls to zero.
     */
    public boolean zombie;

    public DiskCacheEntry(DiskCache this$0, String key) {
        Checks.checkParameterNotNull(this$0, "this$0");
        Checks.checkParameterNotNull(key, "key");
        this.cache = this$0;
        this.key = key;
        // One length slot per value, sized from the cache's valueCount.
        this.lengths = new long[this$0.valueCount];
        this.cleanFiles = new ArrayList<>();
        this.dirtyFiles = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder(key);
        stringBuilder.append('.');
        // The length of the key plus the dot, so each loop pass can cut the builder back to it.
        int length = stringBuilder.length();

        for (
                int i = 0,
                     count = this$0.valueCount;
                i < count;
                i++)
        {
            // Example: key abc with two values yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            stringBuilder.append(i);
            cleanFiles.add(new File(this$0.directory, stringBuilder.toString()));
            stringBuilder.append(".tmp");
            dirtyFiles.add(new File(this$0.directory, stringBuilder.toString()));
            stringBuilder.setLength(length);
        }
    }

    public final Snapshot snapshot() {
        byte[] emptyBytes = IoUtils.EMPTY_BYTES;
        if (!this.readable) {
            return null;
        }
        DiskCache cache = this.cache;
        ArrayList arrayList;
        // Without a civilized file system, an entry that is being edited or is marked zombie
        // cannot be read.
        if (!cache.civilizedFileSystem && (this.currentEditor != null || this.zombie)) {
            return null;
        }
        arrayList = new ArrayList<>();
        // A copy, so the snapshot's lengths stay as they were when it was taken.
        long[] lengthsCopy = (long[]) this.lengths.clone();
        try {
            // declares the FileNotFoundException the calls below may throw undeclared
            if (false) {
                throw (FileNotFoundException) null;
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File file = this.cleanFiles.get(i);
                StreamDataSource fileSource = ChannelKt.fileSource(file);
                Object source = fileSource;
                if (!cache.civilizedFileSystem) {
                    // Each wrapped source keeps the entry locked until it is closed.
                    this.lockedSourceCount++;
                    source = new EditorSink(fileSource, cache, this);
                }
                arrayList.add(source);
            }
            return new Snapshot(this.cache, this.key, this.sequenceNumber, arrayList, lengthsCopy);
        } catch (FileNotFoundException e) {
            // A clean file could not be opened, so the sources already opened are closed and the
            // entry is dropped.
            for (DataSource source : (ArrayList<DataSource>) arrayList) {
                IoUtils.closeQuietly(source);
            }
            try {
                // declares the IOException the call below may throw undeclared
                if (false) {
                    throw (IOException) null;
                }
                // A failure to remove the entry is ignored; the caller still gets null.
                cache.removeEntry(this);
            } catch (IOException ignored) {
            }
            return null;
        }
    }
}
