package app.settings;

import app.models.Converter;

/**
 * Each constant carries the formatter used to render a duration. getEntries returns entries built
 * once from values().
 */
public enum DurationFormat {
    HoursMinutesSeconds(Converter.formatHoursMinutesSeconds),
    MinutesSeconds(Converter.formatMinutesSeconds),
    MinutesWithLabel(Converter.formatMinutesOnly);

    private static final g5.a $ENTRIES = i4.a.G0(values());
    private final l5.b_2 format;

    DurationFormat(l5.b_2 format) {
        this.format = format;
    }

    public static g5.a getEntries() {
        return $ENTRIES;
    }

    public final l5.b_2 getFormat() {
        return this.format;
    }
}
