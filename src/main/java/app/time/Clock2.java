/*
 * now() is built from currentTimeMillis(), so a subclass that overrides the latter changes both
 * readings.
 */
package app.time;

import kotlin.time.Instant;

/**
 * The wall clock that the tracking code and the stopwatches read, handed to them as one shared
 * dependency.
 */
public class Clock2 {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Instant now() {
        return Instant.Companion.fromEpochMilliseconds(currentTimeMillis());
    }
}
