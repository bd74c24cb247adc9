/*
 * Bundles four collaborators into one holder whose final fields are set once by the constructor:
 * an event dispatcher, a coroutine scope, an EventRouter held as randomIdGenerator, and a logger.
 */
package app.tracking2;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger;

import app.tag3.TagTracker;

import app.tracking.EventRouter;

public final class TrackerDependencies {
    public final TagTracker eventDispatcher;
    public final CoroutineScope coroutineScope;
    public final EventRouter randomIdGenerator;
    public final Logger logger;

    /**
     * Stores each argument as given, with no null checks.
     */
    public TrackerDependencies(TagTracker eventDispatcher, CoroutineScope coroutineScope,
            EventRouter randomIdGenerator, Logger logger) {
        this.eventDispatcher = eventDispatcher;
        this.coroutineScope = coroutineScope;
        this.randomIdGenerator = randomIdGenerator;
        this.logger = logger;
    }
}
