package app.model;

/**
 * Companion of {@link ContentType}; it holds no members of its own.
 */
public final class ContentTypeCompanion {
}
