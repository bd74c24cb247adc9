package app.model;

/**
 * Companion of {@link SearchType}; it holds no members of its own.
 */
public final class SearchTypeCompanion {
}
