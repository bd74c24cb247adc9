/*
 * Both methods forward to DurationKt.toDuration, so Java callers get the Duration's underlying
 * long without calling Kotlin extensions.
 */
package app.util;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Gives Java code, and Java signatures, a kotlin.time.Duration as its raw long.
 */
public final class ChannelKt {

    /**
     * The private constructor means only the static methods are ever used.
     */
    private ChannelKt() {
    }

    public static long toDuration(long value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }

    public static long intToDuration(int value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }
}
