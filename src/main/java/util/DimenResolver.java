/*
 * Static helpers that are never instantiated. resolve reads a dimension resource through the
 * application context, rounded to pixels. format appends the value's string form straight after
 * the message, with no separator.
 */
package util;

import app.context.AppContext;

/**
 * Dimension values for the bindings and list items, and the binding mapper's error texts.
 */
public final class DimenResolver {
    private DimenResolver() {
    }

    /** The dimension resource in whole pixels, from the application's resources. */
    public static int resolve(int dimenRes) {
        return AppContext.get().getResources().getDimensionPixelSize(dimenRes);
    }

    /** Joins a message and the value it is about, as the binding mapper's errors print them. */
    public static String format(String message, Object value) {
        return message + value;
    }
}
