/*
 * Adds no behaviour of its own; constructing it builds the full EventTracker setup for the given
 * context.
 */
package app.tracking3;

import android.content.Context;

/**
 * The analytics client of the app: its work queue.
 */
public final class TrackingClient extends EventTracker {
    public TrackingClient(Context context) {
        super(context);
    }
}
