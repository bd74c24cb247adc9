package app.model;

/**
 * Companion of {@link ItemType}; it holds no members of its own.
 */
public final class ItemTypeCompanion {
}
