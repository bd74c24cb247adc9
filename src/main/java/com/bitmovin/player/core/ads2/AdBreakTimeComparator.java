/*
 * Orders ad item controllers by the time each one resolves to against a shared reference time.
 * Null entries sort first.
 */
package com.bitmovin.player.core.ads2;

import java.util.Comparator;

/**
 * A comparator which compares {@link AdItemController}s according to their resolved time.
 */
class AdBreakTimeComparator implements Comparator<AdItemController> {
    private double time;

    public AdBreakTimeComparator(double time) {
        this.time = time;
    }

    @Override
    public int compare(AdItemController a, AdItemController b) {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }

        // The difference is scaled to milliseconds and truncated. Resolved times 10.5 and 10.2
        // give 300, so a sorts after b. A gap under one millisecond gives 0, so the two count as
        // equal.
        return (int)((a.resolveTimeValue(time) - b.resolveTimeValue(time)) * 1000);
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
