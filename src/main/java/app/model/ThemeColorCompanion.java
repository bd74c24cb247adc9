package app.model;

/**
 * Companion of {@link ThemeColor}; it holds no members of its own.
 */
public final class ThemeColorCompanion {
}
