/*
 * Offers static checks on strings.
 */
package text;

/**
 * Checks on strings.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when the string is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence value) {
        // An empty string skips the loop and counts as blank, while "  a" stops at 'a' and gives
        // false.
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
