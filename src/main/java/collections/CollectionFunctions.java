/*
 * Static helpers on lists; the class cannot be instantiated.
 */
package collections;

import java.util.List;

/**
 * Functions on collections.
 */
public final class CollectionFunctions {
    private CollectionFunctions() {
    }

    /** The first element, or null for an empty list. */
    public static Object firstOrNull(List list) {
        // Also returns null when the first element itself is null.
        return list.isEmpty() ? null : list.get(0);
    }
}
