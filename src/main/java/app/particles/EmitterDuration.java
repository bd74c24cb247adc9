/*
 * Pairs a duration with a TimeUnit. The constructor always sets the duration to 100, so only the
 * unit differs between instances. Two instances are equal exactly when their units match.
 */
package app.particles;

import java.util.concurrent.TimeUnit;

public final class EmitterDuration {
    public final long duration;
    public final TimeUnit timeUnit;

    public EmitterDuration(TimeUnit timeUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // Whatever unit is passed, the amount is fixed at 100: TimeUnit.SECONDS means 100 seconds
        // and MILLISECONDS means 100 ms.
        this.duration = 100L;
        this.timeUnit = timeUnit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof EmitterDuration) {
            EmitterDuration there = (EmitterDuration) obj;
            if (this.duration != there.duration) {
                return false;
            } else if (this.timeUnit != there.timeUnit) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode(100) is 100, so the result is 3100 plus the unit's hash.
        int result = Long.hashCode(this.duration);
        return result * 31 + this.timeUnit.hashCode();
    }

    @Override
    public String toString() {
        return "Emitter(duration=" + this.duration + ", timeUnit=" + this.timeUnit + ")";
    }
}
