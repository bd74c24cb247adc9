/*
 * Lists error kinds, each with a fixed numeric code. A number is turned back into its constant
 * through a map that is built lazily on the first lookup.
 */
package error;

import java.util.Map;

import app.di2.Dispatchers;

import kotlin.LazyKt;

import kotlin.Lazy;

public enum ErrorCode2 {
    General(3001),
    DownloadFailed(3002),
    InsufficientStorage(3003),
    FileAccessDenied(3005),
    FolderLocked(3006),
    DeadLock(3007),
    NoOptionsAvailable(3008),
    DrmGeneral(3301),
    DrmUnsupported(3304);

    public static final ErrorCodeCompanion Companion = new ErrorCodeCompanion();
    /**
     * Created by a factory held outside this enum on first access, then reused for every later
     * lookup.
     */
    public static final Lazy map$delegate = LazyKt.lazy(Dispatchers.errorCodeMapFactory);
    private final int value;

    private ErrorCode2(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public static final ErrorCode2 fromValue(Integer num) {
        Companion.getClass();
        // Gives null when the map has no entry for num.
        return (ErrorCode2) ((Map) map$delegate.getValue()).get(num);
    }
}
