package app.tracking2;

import app.lambda.CoroutineScope;

import app.logging.Clock2;

import app.tag3.TagTracker;

import app.tracking.EventRouter;

/**
 * Holds the four collaborators passed in; field names are kept as given and differ from the
 * declared types.
 */
public final class TrackerDependencies {
    public final TagTracker eventDispatcher;
    public final CoroutineScope coroutineScope;
    public final EventRouter randomIdGenerator;
    public final Clock2 logger;

    public TrackerDependencies(TagTracker eventDispatcher, CoroutineScope coroutineScope,
            EventRouter randomIdGenerator, Clock2 logger) {
        this.eventDispatcher = eventDispatcher;
        this.coroutineScope = coroutineScope;
        this.randomIdGenerator = randomIdGenerator;
        this.logger = logger;
    }
}
