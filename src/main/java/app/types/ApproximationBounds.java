/*
 * Pairs a lower and an upper bound of any type, either of which may be null, as a value with
 * field-wise equals, hashCode and toString.
 */
package app.types;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {

    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApproximationBounds)) {
            return false;
        } else {
            ApproximationBounds bounds = (ApproximationBounds) other;
            if (!Intrinsics.areEqual(this.lower, bounds.lower)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.upper, bounds.upper);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null bounds hash as 0. A lower bound hashing to 7 with a null upper gives 7 * 31 + 0 =
        // 217, and two null bounds give 0.
        int result = lower == null ? 0 : lower.hashCode();
        result *= 31;
        result += upper != null ? upper.hashCode() : 0;
        return result;
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
