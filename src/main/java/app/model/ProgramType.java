/*
 * Pairs the two program kinds with their uppercase API names, which toString returns, so Series
 * prints as "SERIE" and Film as "FILM".
 */
package app.model;

import kotlin.enums.EnumEntries;

public enum ProgramType {
    Series("SERIE"),
    Film("FILM");

    private final String apiName;

    ProgramType(String apiName) {
        this.apiName = apiName;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final ProgramTypeCompanion Companion = new ProgramTypeCompanion();

    public final String getApiName() {
        return apiName;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
