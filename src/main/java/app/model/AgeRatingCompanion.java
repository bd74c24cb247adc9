package app.model;

/**
 * Companion of {@link AgeRating}; it holds no members of its own.
 */
public final class AgeRatingCompanion {
}
