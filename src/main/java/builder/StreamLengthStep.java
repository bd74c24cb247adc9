/*
 * Holds only the tracker factory and a logger. Unlike the other steps, it has no builder context
 * field.
 */
package builder;

import logging.Logger;
import streamtracker.StreamTrackerFactory;

/** First step of building a stream tracker: takes the stream's length. */
public final class StreamLengthStep {
    public final StreamTrackerFactory factory;
    public final Logger logger;

    public StreamLengthStep(StreamTrackerFactory factory, Logger logger) {
        this.factory = factory;
        this.logger = logger;
    }
}
