/*
 * Keeps one static application context; get throws IllegalStateException until init has run.
 */
package app.context;

import android.content.Context;

/**
 * The application context for code that runs outside any screen, such as the database. The
 * application hands it over first thing in onCreate.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        // Keeping the application context, not the one passed in, stops an activity from being
        // held statically.
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        if (context == null) {
            throw new IllegalStateException("AppContext.init was not called");
        }
        return context;
    }
}
