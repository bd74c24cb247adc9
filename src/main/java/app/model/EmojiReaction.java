/*
 * Lists the five reactions, each with its API name, a raw resource for the image and a drawable
 * for the bordered variant. toString returns the API name, so string use of a constant gives the
 * lowercase wire value.
 */
package app.model;

import kotlin.enums.EnumEntries;

import nl.renrivik.R;

public enum EmojiReaction {
    /**
     * Both resource ids are kept on each constant, so a view can switch between the two forms
     * without a separate lookup table.
     */
    Like("like", R.raw.emoji_like, R.drawable.ic_emoji_like_border),
    Lol("lol", R.raw.emoji_lol, R.drawable.ic_emoji_lol_border),
    Poomoji("poomoji", R.raw.emoji_poomoji, R.drawable.ic_emoji_poomoji_border),
    Surprised("surprised", R.raw.emoji_surprised, R.drawable.ic_emoji_surprised_border),
    Sad("sad", R.raw.emoji_sad, R.drawable.ic_emoji_sad_border);

    private final String apiName;
    private final int imageRes;
    private final int borderedImageRes;

    EmojiReaction(String apiName, int imageRes, int borderedImageRes) {
        this.apiName = apiName;
        this.imageRes = imageRes;
        this.borderedImageRes = borderedImageRes;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final EmojiReactionCompanion Companion = new EmojiReactionCompanion();

    public final String getApiName() {
        return apiName;
    }

    public final int getBorderedImageRes() {
        return borderedImageRes;
    }

    public final int getImageRes() {
        return imageRes;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
