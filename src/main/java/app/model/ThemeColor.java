/*
 * Ties each theme color name to a no-argument factory from DisplayLambdas that creates its display
 * item; callers take a constant and invoke getCreateDisplayItem. toString returns the API name, so
 * a constant prints as "green", "purple", "focused" or "default".
 */
package app.model;

import app.display.DisplayLambdas;

import kotlin.enums.EnumEntries;

public enum ThemeColor {
    Green("green", DisplayLambdas.createGreenDisplayItem),
    Purple("purple", DisplayLambdas.createPurpleDisplayItem),
    Focused("focused", DisplayLambdas.createFocusedDisplayItem),
    Default("default", DisplayLambdas.createDefaultDisplayItem);

    private final String apiName;
    /**
     * Stored as a function rather than an item, so nothing is created until a caller invokes it.
     */
    private final kotlin.jvm.functions.Function0 createDisplayItem;

    ThemeColor(String apiName, kotlin.jvm.functions.Function0 createDisplayItem) {
        this.apiName = apiName;
        this.createDisplayItem = createDisplayItem;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final ThemeColorCompanion Companion = new ThemeColorCompanion();

    public final String getApiName() {
        return apiName;
    }

    public final kotlin.jvm.functions.Function0 getCreateDisplayItem() {
        return createDisplayItem;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
