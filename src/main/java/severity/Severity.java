package severity;

/**
 * Declaration order fixes compareTo: WARNING < ERROR < HIDDEN.
 */
public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;

    private static final g5.a ENTRIES = i4.a.G0(values());
}
