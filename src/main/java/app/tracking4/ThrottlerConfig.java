/*
 * An immutable set of three raw duration values: the length of the first period, the waypoint
 * interval inside it, and the interval after it. Equality and hashing compare the raw longs, and
 * toString formats each one through Duration.
 */
package app.tracking4;

import app.time.Duration;

public final class ThrottlerConfig {
    public final long firstPeriod;
    public final long firstPeriodInterval;
    public final long defaultEventInterval;

    public ThrottlerConfig(long firstPeriod, long firstPeriodInterval, long defaultEventInterval) {

        this.firstPeriod = firstPeriod;
        this.firstPeriodInterval = firstPeriodInterval;
        this.defaultEventInterval = defaultEventInterval;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThrottlerConfig)) {
            return false;
        }
        ThrottlerConfig that = (ThrottlerConfig)other;

        if (firstPeriod != that.firstPeriod)

            return false;
        if (firstPeriodInterval != that.firstPeriodInterval)

            return false;
        if (defaultEventInterval != that.defaultEventInterval)

            return false;

        return true;

    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(firstPeriod);
        // Folds the three fields in declaration order with multiplier 31, so equal configs always
        // give equal hashes.
        result = (31 * result) + (Long.hashCode(firstPeriodInterval));
        result = (31 * result) + (Long.hashCode(defaultEventInterval));
        return result;
    }

    @Override
    public final String toString() {
        return "ThrottlerConfig(firstPeriod=" + Duration.toString(firstPeriod) + ", firstPeriodInterval=" +
                Duration.toString(firstPeriodInterval) + ", defaultEventInterval=" +
                Duration.toString(defaultEventInterval) + ")";
    }
}
