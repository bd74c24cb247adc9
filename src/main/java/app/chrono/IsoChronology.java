/*
 * Single ISO calendar instance plus the Gregorian leap-year rule, kept unique across
 * deserialization by readResolve.
 */
package app.chrono;

import java.io.Serializable;

public final class IsoChronology extends Chronology implements Serializable {
    public static final IsoChronology INSTANCE = new IsoChronology();

    public static boolean isLeapYear(long year) {
        return ((year & 3) == 0) && ((year % 100 != 0) || (year % 400 == 0));
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
