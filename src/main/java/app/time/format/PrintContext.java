/*
 * Printers read field values through getValue, which checks optionalDepth to tell a missing field
 * from an error.
 */
package app.time.format;

import org.threeten.bp.format.DecimalStyle;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

/**
 * What the printers print from: the temporal, the decimal style and how deep in optional
 * sections the printing is.
 */
public final class PrintContext {
    public final TemporalAccessor temporal;
    public final DecimalStyle audio;
    /**
     * Starts at 0; any value above 0 means printing is inside an optional section.
     */
    public int optionalDepth;

    public PrintContext(TemporalAccessor temporal, DecimalStyle audio) {
        this.temporal = temporal;
        this.audio = audio;
    }

    /**
     * The field's value, or null inside an optional section when the temporal lacks the field;
     * outside one a missing field throws.
     */
    public Long getValue(TemporalField field) {
        // Supported fields are read with getLong at any depth.
        if (optionalDepth > 0 && !temporal.isSupported(field)) {
            return null;
        }
        return temporal.getLong(field);
    }
}
