/*
 * Each ContentType ordinal maps to a case number from 1 to 4, and any slot left unset reads as 0.
 * For example, Podcast has ordinal 0 and gets case 2.
 */
package app.content2;

// Ordinal lookup table used by switch statements over ContentType.
public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$app$content2$ContentType;

    static {
        int[] mapping = new int[ContentType.values().length];
        // Each assignment is guarded separately, so a constant that cannot be resolved leaves its
        // slot at 0 and the rest still fill in.
        try {
            mapping[ContentType.Series.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.Podcast.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.Interactive.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.Other.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content2$ContentType = mapping;
    }
}
