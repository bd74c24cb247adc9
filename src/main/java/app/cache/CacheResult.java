/*
 * Immutable pair of a cached file and its eTag. Two results are equal only when both the file and
 * the eTag match, and a null eTag matches only another null.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class CacheResult {

    public final File file;

    public final String eTag;

    public CacheResult(File file, String eTag) {
        this.file = file;
        this.eTag = eTag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CacheResult)) {
            return false;
        } else {
            CacheResult otherResult = (CacheResult) other;
            if (!Intrinsics.areEqual(this.file, otherResult.file)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.eTag, otherResult.eTag);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.file.hashCode();
        // The hash is the file's hash times 31 plus the eTag's hash, with 0 used for a null eTag;
        // e.g. a file hash of 2 and a null eTag give 62.
        result = result * 31 + (this.eTag == null ? 0 : this.eTag.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CacheResult(file=" + this.file + ", eTag=" + this.eTag + ')';
    }
}
