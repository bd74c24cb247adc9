/*
 * Associates each content type with its lowercase type name and a one-argument load function taken
 * from SwitchLambda, so callers pick a loader through getLoadFunc instead of switching on the
 * constant. toString returns the type name, so "series", "podcast" or "valnorex" appears wherever
 * a constant is turned into text.
 */
package app.model;

import app.lambda.SwitchLambda;

import kotlin.enums.EnumEntries;

public enum ContentType {
    Series("series", SwitchLambda.buildSearchRequest),
    Podcast("podcast", SwitchLambda.buildDetailRequest),
    Valnorex("valnorex", SwitchLambda.buildBroadcastRequest);

    private final String typeName;
    private final kotlin.jvm.functions.Function1 loadFunc;

    ContentType(String typeName, kotlin.jvm.functions.Function1 loadFunc) {
        this.typeName = typeName;
        this.loadFunc = loadFunc;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final kotlin.jvm.functions.Function1 getLoadFunc() {
        return loadFunc;
    }

    public final String getTypeName() {
        return typeName;
    }

    public static final ContentTypeCompanion Companion = new ContentTypeCompanion();

    @Override
    public String toString() {
        return this.typeName;
    }
}
