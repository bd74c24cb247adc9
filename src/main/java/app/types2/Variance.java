/*
 * Three variances. toString returns the stored presentation, so IN prints "in" and OUT prints
 * "out" instead of the constant name.
 */
package app.types2;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");


    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String presentation;

    Variance(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString() {
        return this.presentation;
    }
}
