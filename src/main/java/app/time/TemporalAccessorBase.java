package app.time;

import hf.l_2;
import hf.n_2;
import hf.o_2;
import hf.q_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class TemporalAccessorBase implements l_2 {
    @Override // hf.l_2
    public Object query(o_2 query) {
        // These three queries answer null here; every other query is answered by its own d method.
        if (query == cf.e_2.e || query == cf.e_2.f || query == cf.e_2.g_4) {
            return null;
        }
        return query.d(this);
    }

    @Override // hf.l_2
    public q_2 range(n_2 field) {
        // hf.a fields use their fixed range only if supported and throw otherwise. Other fields
        // compute their range against this.
        if (field instanceof hf.a) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override // hf.l_2
    public int get(n_2 field) {
        return range(field).a(getLong(field), field);
    }
}
