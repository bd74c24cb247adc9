package app.settings;

/**
 * Connection kinds. getEntries returns entries built once at class load from values().
 */
public enum NetworkType {
    WiFi,
    Cellular,
    Other,
    Unknown;

    private static final g5.a $ENTRIES = i4.a.G0(values());

    public static g5.a getEntries() {
        return $ENTRIES;
    }
}
