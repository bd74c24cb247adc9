/*
 * Supplies ordering, field access and query answers for a zoned date-time, treating this as a
 * ZonedDateTime throughout. compareTo orders by instant first, computed by toEpochSecond from the
 * local date-time and offset. It then orders by local nanosecond, local date-time and zone id, so
 * two values at the same instant in different zones still differ. get and query send offset and
 * zone questions to the ZonedDateTime and everything else to its local date-time.
 */
package app.chrono;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class ChronoDateTimeBase extends DefaultInterfaceTemporalAccessor implements Comparable {

    @Override
    public final int compareTo(Object obj) {
        ChronoDateTimeBase chronoDateTimeBase = (ChronoDateTimeBase) obj;
        // Instant comes first: 10:00+01:00 and 09:00Z share an epoch second, so they tie here and
        // fall through to the finer checks below.
        int x = Jdk8Methods.compareLongs(toEpochSecond(), chronoDateTimeBase.toEpochSecond());
        if (x != 0) {
            return x;
        }
        ZonedDateTime zonedDateTime = (ZonedDateTime) (Object) this;
        LocalDateTime dateTime = zonedDateTime.toLocalDateTime();
        ZonedDateTime otherZonedDateTime = (ZonedDateTime) (Object) chronoDateTimeBase;
        LocalDateTime otherDateTime = otherZonedDateTime.toLocalDateTime();
        // Both nano values lie in 0..999,999,999, so the difference fits in an int and its sign
        // gives the order.
        int nanoSecond = dateTime.toLocalTime().getNano() - otherDateTime.toLocalTime().getNano();
        if (nanoSecond != 0) {
            return nanoSecond;
        }
        // Reached only with equal instant and nano. A remaining difference in local date-time
        // means the offsets differ, and the local ordering then decides.
        int dateTimeOrder = dateTime.compareTo(otherDateTime);
        if (dateTimeOrder != 0) {
            return dateTimeOrder;
        }
        // Zone ids compare as strings, so with identical local times "Europe/Paris" sorts before
        // "Europe/Rome".
        int zoneOrder = zonedDateTime.getZone().getId().compareTo(otherZonedDateTime.getZone().getId());
        if (zoneOrder != 0) {
            return zoneOrder;
        }
        dateTime.toLocalDate().getClass();
        IsoChronology chronology = IsoChronology.INSTANCE;
        otherDateTime.toLocalDate().getClass();
        chronology.getClass();
        // Only the ISO chronology is used, so values equal on every earlier key compare as 0.
        return 0;
    }

    public final long toEpochSecond() {
        ZonedDateTime zonedDateTime = (ZonedDateTime) (Object) this;
        LocalDateTime dateTime = zonedDateTime.toLocalDateTime();
        // Worked example: epoch day 1, 3600 seconds into the day, offset +3600 gives 86400 + 3600
        // - 3600 = 86400.
        return dateTime.toLocalDate().toEpochDay() * 86400L + dateTime.toLocalTime().toSecondOfDay() - zonedDateTime.getOffset().getTotalSeconds();
    }

    @Override
    public int get(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return super.get(field);
        }
        switch ((ChronoField) field) {
            case INSTANT_SECONDS:
                // The instant in seconds can exceed the int range, so reading it as an int is
                // refused.
                throw new UnsupportedTemporalTypeException("Field too large for an int: " + field);
            case OFFSET_SECONDS:
                return ((ZonedDateTime) (Object) this).getOffset().getTotalSeconds();
            default:
                return ((ZonedDateTime) (Object) this).toLocalDateTime().get(field);
        }
    }

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.zone()) {
            return ((ZonedDateTime) (Object) this).getZone();
        } else if (query == TemporalQueries.chronology()) {
            ((ZonedDateTime) (Object) this).toLocalDate().getClass();
            return IsoChronology.INSTANCE;
        } else if (query == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        } else if (query == TemporalQueries.offset()) {
            return ((ZonedDateTime) (Object) this).getOffset();
        } else if (query == TemporalQueries.localDate()) {
            // Rebuilt from the epoch day, which yields a LocalDate equal to the stored date.
            return LocalDate.ofEpochDay(((ZonedDateTime) (Object) this).toLocalDate().toEpochDay());
        } else if (query == TemporalQueries.localTime()) {
            return ((ZonedDateTime) (Object) this).toLocalTime();
        } else {
            return super.query(query);
        }
    }
}
