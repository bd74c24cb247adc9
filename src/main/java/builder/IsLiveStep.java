/*
 * Keeps the builder context and the tracker factory in public final fields and does nothing else.
 * Unlike AvTypeStep, it carries no logger.
 */
package builder;

import streamtracker.StreamTrackerFactory;
import tracker.StreamTrackerBuilderContext;

/** Step of building a stream tracker that takes whether the stream is live. */
public final class IsLiveStep {
    public final StreamTrackerBuilderContext context;
    public final StreamTrackerFactory factory;

    public IsLiveStep(StreamTrackerBuilderContext context, StreamTrackerFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
