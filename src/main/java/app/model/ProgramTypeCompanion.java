package app.model;

/**
 * Companion of {@link ProgramType}; it holds no members of its own.
 */
public final class ProgramTypeCompanion {
}
