/*
 * An event filter whose two acceptance checks, with and without a context, both return true, so no
 * batch is rejected.
 */
package analytics2;

import android.content.Context;

public final class AllowAllPolicy implements EventFilter {
    public static AllowAllPolicy instance;

    @Override
    public final boolean acceptsEvent(EventBatch eventBatch) {
        return true;
    }

    @Override
    public final boolean acceptsEventWithContext(Context context, EventBatch eventBatch) {
        return true;
    }
}
