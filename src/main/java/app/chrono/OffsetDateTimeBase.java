/*
 * Treats this as a LocalDateTime in order to convert it to an epoch second for a given offset and
 * to answer standard temporal queries. The chronology is ISO and the precision is nanoseconds.
 * Zone and offset queries return null because a local date-time has neither.
 */
package app.chrono;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class OffsetDateTimeBase extends DefaultInterfaceTemporalAccessor implements Comparable {

    public final long toEpochSecond(ZoneOffset offset) {
        // A null offset fails here, before any arithmetic is done.
        Jdk8Methods.requireNonNull(offset, "offset");
        LocalDateTime dateTime = (LocalDateTime) (Object) this;
        // Example: 1970-01-02T00:00 with offset +02:00 gives 1*86400 + 0 - 7200 = 79200.
        return dateTime.toLocalDate().toEpochDay() * 86400L + dateTime.toLocalTime().toSecondOfDay() - offset.getTotalSeconds();
    }

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.chronology()) {
            ((LocalDateTime) (Object) this).toLocalDate().getClass();
            return IsoChronology.INSTANCE;
        } else if (query == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        } else if (query == TemporalQueries.localDate()) {
            return LocalDate.ofEpochDay(((LocalDateTime) (Object) this).toLocalDate().toEpochDay());
        } else if (query == TemporalQueries.localTime()) {
            return ((LocalDateTime) (Object) this).toLocalTime();
        } else if (query == TemporalQueries.zone() || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()) {
            return null;
        } else {
            return super.query(query);
        }
    }
}
