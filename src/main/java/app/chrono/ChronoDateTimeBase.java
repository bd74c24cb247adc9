package app.chrono;

import cf.e_2;

import df.e0_2;
import df.h_2;
import df.j_2;

import hf.n_2;
import hf.o_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import p8.k_2;

public abstract class ChronoDateTimeBase extends gf.a implements Comparable {

    @Override
    public final int compareTo(Object obj) {
        ChronoDateTimeBase chronoDateTimeBase = (ChronoDateTimeBase) obj;
        int x = k_2.x(toEpochSecond(), chronoDateTimeBase.toEpochSecond());
        if (x != 0) {
            return x;
        }
        e0_2 zonedDateTime = (e0_2) this;
        j_2 dateTime = zonedDateTime.h;
        e0_2 otherZonedDateTime = (e0_2) chronoDateTimeBase;
        j_2 otherDateTime = otherZonedDateTime.h;
        int nanoSecond = dateTime.i.k - otherDateTime.i.k;
        if (nanoSecond != 0) {
            return nanoSecond;
        }
        // Reached only for the same instant. Differing offsets make the local date-times differ.
        int dateTimeOrder = dateTime.g(otherDateTime);
        if (dateTimeOrder != 0) {
            return dateTimeOrder;
        }
        int zoneOrder = zonedDateTime.j.g().compareTo(otherZonedDateTime.j.g());
        if (zoneOrder != 0) {
            return zoneOrder;
        }
        // The chronology is always ISO, so it adds no ordering and the result is 0.
        dateTime.h.getClass();
        IsoChronology chronology = IsoChronology.INSTANCE;
        otherDateTime.h.getClass();
        chronology.getClass();
        return 0;
    }

    public final long toEpochSecond() {
        e0_2 zonedDateTime = (e0_2) this;
        j_2 dateTime = zonedDateTime.h;
        // Same formula as for offset date-times, using this value's own offset.
        return dateTime.h.getEpochDay() * 86400L + dateTime.i.r() - zonedDateTime.i.i;
    }

    @Override
    public int get(n_2 field) {
        if (!(field instanceof hf.a)) {
            return super.get(field);
        }
        switch ((hf.a) field) {
            // Epoch seconds can exceed the int range, so get refuses this field. Callers need the
            // long from toEpochSecond.
            case INSTANT_SECONDS:
                throw new UnsupportedTemporalTypeException(com.google.common.base.a.n("Field too large for an int: ",
                        field));
            case OFFSET_SECONDS:
                // Offset seconds are read directly. All other fields come from the local
                // date-time.
                return ((e0_2) this).i.i;
            default:
                return ((e0_2) this).h.get(field);
        }
    }

    @Override
    public Object query(o_2 query) {
        if (query == e_2.e || query == e_2.h) {
            return ((e0_2) this).j;
        } else if (query == e_2.f) {
            ((e0_2) this).h.h.getClass();
            return IsoChronology.INSTANCE;
        } else if (query == e_2.g_4) {
            return hf.b_2.NANOS;
        } else if (query == e_2.i) {
            return ((e0_2) this).i;
        } else if (query == e_2.j) {
            return h_2.t(((e0_2) this).h.h.getEpochDay());
        } else if (query == e_2.k) {
            return ((e0_2) this).h.i;
        } else {
            return super.query(query);
        }
    }
}
