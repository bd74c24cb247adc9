/*
 * Base for date-only temporals that answer standard queries from an epoch day. The chronology is
 * always ISO, the precision is days, and the local date is rebuilt with LocalDate.ofEpochDay.
 * Time, zone and offset queries return null because a date carries none, and other queries fall
 * through to the default.
 */
package app.chrono;

import org.threeten.bp.LocalDate;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class ChronoLocalDateBase extends DefaultInterfaceTemporalAccessor implements Comparable {
    /**
     * Days counted from 1970-01-01; the query answers here depend only on this value.
     */
    public abstract long getEpochDay();

    @Override
    public abstract boolean isSupported(TemporalField field);

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.chronology()) {
            return IsoChronology.INSTANCE;
        } else if (query == TemporalQueries.precision()) {
            return ChronoUnit.DAYS;
        } else if (query == TemporalQueries.localDate()) {
            return LocalDate.ofEpochDay(getEpochDay());
        } else if (query == TemporalQueries.localTime() || query == TemporalQueries.zone() || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()) {
            return null;
        } else {
            return super.query(query);
        }
    }
}
