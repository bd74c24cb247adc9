package result;

/**
 * Companion of {@link Result}; it holds no members of its own.
 */
public final class Companion {
}
