/*
 * Holds, in public final fields, the builder context, the tracker factory and a logger so a later
 * step can read them. It has no behaviour of its own.
 */
package builder;

import logging.Logger;
import streamtracker.StreamTrackerFactory;
import tracker.StreamTrackerBuilderContext;

/** Step of building a stream tracker that takes the stream's audio/video type. */
public final class AvTypeStep {
    public final StreamTrackerBuilderContext context;
    public final StreamTrackerFactory factory;
    public final Logger logger;

    public AvTypeStep(StreamTrackerBuilderContext context, StreamTrackerFactory factory, Logger logger) {
        this.context = context;
        this.factory = factory;
        this.logger = logger;
    }
}
