/*
 * The defaults form a chain. accepts calls acceptsEvent, which calls acceptsEventWithContext with
 * a null context, and dispatchWithContext returns the same verdict. A step that implements only
 * acceptsEventWithContext therefore answers all four, and it must handle a null context.
 */
package analytics2;

import android.content.Context;

/**
 * One step of the analytics work: it is handed each batch, and may refuse it, with or without the
 * app's context. Every method does nothing, or accepts, unless a step overrides it.
 */
public interface EventFilter {
    boolean acceptsEventWithContext(Context context, EventBatch eventBatch);

    default boolean acceptsEvent(EventBatch eventBatch) {
        return acceptsEventWithContext(null, eventBatch);
    }

    default void dispatch(EventBatch eventBatch) {
    }

    default boolean accepts(EventBatch eventBatch) {
        return acceptsEvent(eventBatch);
    }

    default boolean dispatchWithContext(Context context, EventBatch eventBatch) {
        return acceptsEventWithContext(context, eventBatch);
    }

    default void onStart(EventBatch eventBatch) {
    }

    default void onStop(EventBatch eventBatch) {
    }

    default void onOther(EventBatch eventBatch) {
    }
}
