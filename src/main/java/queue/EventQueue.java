/*
 * Hands each tag event to its handler at once, on the caller's thread and under the queue's lock,
 * so handlers never overlap. While a handler runs, the time from the clock sits at the end of
 * queuedAt, and it is taken off again when the handler returns.
 */
package queue;

import app.time.Clock2;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import nl.telmelia.tag.sdk.model.TagEvent;

/**
 * Queues tag events for a plugin and releases them in the order they came, each to the handler
 * that was given with it; the time each was queued is kept from the plugin's clock.
 */
public final class EventQueue {
    public final Clock2 timeProvider;
    public final QueueConfig config;
    private final List<Long> queuedAt = new ArrayList<>();

    public EventQueue(Clock2 timeProvider, QueueConfig config) {
        this.timeProvider = timeProvider;
        this.config = config;
    }

    public void enqueue(TagEvent event, Function1 handler) {
        synchronized (this) {
            queuedAt.add(timeProvider.currentTimeMillis());
            handler.invoke(event);
            queuedAt.remove(queuedAt.size() - 1);
        }
    }
}
