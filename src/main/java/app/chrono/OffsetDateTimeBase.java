package app.chrono;

import cf.e_2;

import df.b0_2;
import df.h_2;
import df.j_2;

import hf.o_2;

import p8.k_2;

public abstract class OffsetDateTimeBase extends gf.a implements Comparable {

    public final long toEpochSecond(b0_2 offset) {
        k_2.x0(offset, "offset");
        j_2 dateTime = (j_2) this;
        // Epoch day times 86400 plus the second of the day, minus the offset seconds. For example,
        // day 1 at 3600 s with offset 3600 gives 86400.
        return dateTime.h.getEpochDay() * 86400L + dateTime.i.r() - offset.i;
    }

    @Override
    public Object query(o_2 query) {
        // Chronology is always ISO, and precision is nanoseconds.
        if (query == e_2.f) {
            ((j_2) this).h.getClass();
            return IsoChronology.INSTANCE;
        } else if (query == e_2.g_4) {
            return hf.b_2.NANOS;
        } else if (query == e_2.j) {
            return h_2.t(((j_2) this).h.getEpochDay());
        } else if (query == e_2.k) {
            return ((j_2) this).i;
        } else if (query == e_2.h || query == e_2.e || query == e_2.i) {
            return null;
        } else {
            return super.query(query);
        }
    }
}
