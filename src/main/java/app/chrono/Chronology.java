package app.chrono;

import cf.e_2;

import hf.l_2;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import p8.k_2;

/**
 * Any two Chronology instances compare as 0 and are equal, and all of them print "ISO".
 */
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

    public static Chronology from(l_2 temporal) {
        k_2.x0(temporal, "temporal");
        // A temporal that answers null falls back to ISO. A non-Chronology answer throws
        // ClassCastException.
        Chronology queriedFrom = (Chronology) temporal.query(e_2.f);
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
        // The hash depends only on the runtime class, so all instances of one class hash alike.
        return getClass().hashCode() ^ 0x11c65;
    }

    @Override
    public final String toString() {
        return "ISO";
    }
}
