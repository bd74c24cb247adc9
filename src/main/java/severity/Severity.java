/*
 * Three severity levels. Enum comparison orders them as declared: WARNING, then ERROR, then
 * HIDDEN.
 */
package severity;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
