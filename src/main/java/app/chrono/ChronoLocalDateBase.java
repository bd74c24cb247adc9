package app.chrono;

import cf.e_2;

import df.h_2;

import hf.n_2;
import hf.o_2;

/**
 * For a date-only value, chronology is ISO, precision is DAYS and the local date is built from the
 * epoch day. The remaining listed queries answer null.
 */
public abstract class ChronoLocalDateBase extends gf.a implements Comparable {
    public abstract long getEpochDay();

    @Override
    public abstract boolean isSupported(n_2 field);

    @Override
    public Object query(o_2 query) {
        if (query == e_2.f) {
            return IsoChronology.INSTANCE;
        } else if (query == e_2.g_4) {
            return hf.b_2.DAYS;
        } else if (query == e_2.j) {
            return h_2.t(getEpochDay());
        } else if (query == e_2.k || query == e_2.h || query == e_2.e || query == e_2.i) {
            return null;
        } else {
            return super.query(query);
        }
    }
}
