package app.model;

/**
 * Companion of {@link WatchType}; it holds no members of its own.
 */
public final class WatchTypeCompanion {
}
