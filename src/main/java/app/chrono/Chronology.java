/*
 * Resolves the calendar system of a temporal by querying it, falling back to the ISO instance when
 * the query yields null. Every Chronology compares as 0 to any other, equals any other Chronology,
 * and prints as ISO, so all instances act as one ISO calendar.
 */
package app.chrono;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;

public abstract class Chronology implements Comparable {
    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        // probes whether Locale#getUnicodeLocaleType is available
        try {
            Locale.class.getMethod("getUnicodeLocaleType", String.class);
        } catch (Throwable ignored) {
        }
    }

    public static Chronology from(TemporalAccessor temporal) {
        // A null temporal fails here with a message naming the parameter, before query is called.
        Jdk8Methods.requireNonNull(temporal, "temporal");
        // The query result is used as returned; only null triggers the ISO default.
        Chronology queriedFrom = (Chronology) (Object) temporal.query(TemporalQueries.chronology());
        return queriedFrom != null ? queriedFrom : IsoChronology.INSTANCE;
    }

    @Override
    public final int compareTo(Object obj) {
        ((Chronology) obj).getClass();
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chronology)) {
            return false;
        }
        ((Chronology) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode() ^ 0x11c65;
    }

    @Override
    public final String toString() {
        return "ISO";
    }
}
