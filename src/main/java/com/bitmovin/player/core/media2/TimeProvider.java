/*
 * Both clocks have default implementations, so an implementer such as ManifestLoader needs no code
 * of its own and may override either clock.
 */
package com.bitmovin.player.core.media2;

import android.os.SystemClock;

/**
 * Provides the wall clock and the elapsed realtime, both in milliseconds.
 */
public interface TimeProvider {
    default long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Unlike getCurrentTime, this counts monotonically from boot, deep sleep included, so it is
     * the one to use for measuring intervals.
     */
    default long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
