package util;

/**
 * Joins a message and the value it is about, as the binding mapper's errors print them.
 */
public final class DimenResolver {
    private DimenResolver() {
    }

    public static String format(String message, Object value) {
        return message + value;
    }
}
