package reaction;

/**
 * A view that reacts with emoji.
 */
public interface ReactionMarker {
    /** Opens the strip of emoji to react with. */
    void showEmojiStrip();
}
