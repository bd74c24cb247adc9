/*
 * An event filter that accepts every batch in any context, without inspecting either argument.
 */
package analytics2;

import android.content.Context;

public final class AllowAllFilter implements EventFilter {
    public static AllowAllFilter instance;

    @Override
    public final boolean acceptsEventWithContext(Context context, EventBatch eventBatch) {
        return true;
    }
}
