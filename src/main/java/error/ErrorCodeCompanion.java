package error;

/**
 * Companion object of {@link ErrorCode2}.
 */
public final class ErrorCodeCompanion {
}
