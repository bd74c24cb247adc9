package app.model;

/**
 * Companion of {@link EmojiReaction}; it holds no members of its own.
 */
public final class EmojiReactionCompanion {
}
