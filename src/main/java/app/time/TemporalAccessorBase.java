/*
 * Default behaviour for a date-time value whose getLong and isSupported come from subclasses. get
 * validates through range, which uses a ChronoField's fixed range or asks any other field to
 * refine its range against this object. query reports no zone, chronology or precision.
 */
package app.time;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

public abstract class TemporalAccessorBase implements TemporalAccessor {
    @Override // TemporalAccessor
    public Object query(TemporalQuery query) {
        // These three queries yield null; every other query is handed this object to answer.
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override // TemporalAccessor
    public ValueRange range(TemporalField field) {
        // ChronoField fields use their fixed range only if supported and throw otherwise. Other fields
        // compute their range against this.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override // TemporalAccessor
    public int get(TemporalField field) {
        // Throws when the long is outside the field's range or is not a valid int, rather than
        // truncating it.
        return range(field).checkValidIntValue(getLong(field), field);
    }
}
