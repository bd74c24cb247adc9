package app.sync;

import kotlin.enums.EnumEntries;

public enum LoadStatus {
    Success,
    Error,
    Loading;

    /**
     * Built once from values(), in declaration order: Success, Error, Loading.
     */
    private static final EnumEntries entries = i4.a.G0(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
