/*
 * wrap turns any non-null value into its String.valueOf text and passes null through.
 */
package util;

/**
 * Values as the analytics configuration keeps them: as text.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object wrap(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
