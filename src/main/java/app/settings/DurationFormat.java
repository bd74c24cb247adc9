/*
 * Lists three styles for showing a duration. Each style carries a one-argument formatting function
 * from ContentQueryMapper, which getFormat returns.
 */
package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.watch.ContentQueryMapper;
import kotlin.jvm.functions.Function1;

public enum DurationFormat {
    HoursMinutesSeconds(ContentQueryMapper.formatHoursMinutesSeconds),
    MinutesSeconds(ContentQueryMapper.formatMinutesSeconds),
    MinutesWithLabel(ContentQueryMapper.formatMinutesOnly);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order without
     * copying an array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final Function1 format;

    DurationFormat(Function1 format) {
        this.format = format;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Function1 getFormat() {
        return this.format;
    }
}
