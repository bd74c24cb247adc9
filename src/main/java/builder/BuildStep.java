/*
 * Holds the finished builder context and the factory that builds the tracker from it. Unlike
 * AvTypeStep and StreamLengthStep, it carries no logger.
 */
package builder;

import streamtracker.StreamTrackerFactory;
import tracker.StreamTrackerBuilderContext;

/** Last step of building a stream tracker: the context is complete. */
public final class BuildStep {
    public final StreamTrackerBuilderContext context;
    public final StreamTrackerFactory factory;

    public BuildStep(StreamTrackerBuilderContext context, StreamTrackerFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
