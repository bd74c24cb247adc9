/*
 * Each step holds a PageTrackerBuilderContext together with the shared dependencies and the
 * Clock2. withContent makes a new step and leaves this one as it was, and build turns the gathered
 * values into a PageContext for a PageEventDispatcher.
 */
package app.tracking3;

import app.tracking2.PageTrackerBuilderContext;
import app.tracking2.TrackerDependencies;
import logging.Clock2;
import nl.telmelia.tag.sdk.internal.domain.model.PageContext;
import tag.events.PageEventDispatcher;

/**
 * Step of building a page's tracker: the page's values are set one by one, and build() gives the
 * page's client, which sends its events with that page context.
 */
public final class ConsentLevel {
    public final PageTrackerBuilderContext builderContext;
    public final TrackerDependencies dependencies;
    public final Clock2 logger;

    public ConsentLevel(PageTrackerBuilderContext builderContext, TrackerDependencies dependencies, Clock2 logger) {
        this.builderContext = builderContext;
        this.dependencies = dependencies;
        this.logger = logger;
    }

    /** A new step with the page's content: its id, broadcasters, program and first chapter. */
    public ConsentLevel withContent(String contentContextId, String broadcasters, String program, String chapter1) {
        PageTrackerBuilderContext c = builderContext;
        // Only contentContextId, broadcasters, program and chapter1 change; every other value is
        // carried over from c in the constructor's positional order, so swapping two String
        // arguments would still compile.
        return new ConsentLevel(new PageTrackerBuilderContext(c.pageName, contentContextId, c.queryContext, c.condition,
                c.errorCode, broadcasters, program, c.location, c.referrer, chapter1, c.chapter2, c.chapter3,
                c.customLabel1, c.customLabel2, c.customLabel3, c.customLabel4, c.customLabel5), dependencies, logger);
    }

    public PageEventDispatcher build() {
        PageTrackerBuilderContext c = builderContext;
        PageContext pageContext = new PageContext(c.pageName, c.contentContextId, c.queryContext, c.condition, c.errorCode,
                c.broadcasters, c.program, c.location, c.referrer, c.chapter1, c.chapter2, c.chapter3, c.customLabel1,
                c.customLabel2, c.customLabel3, c.customLabel4, c.customLabel5);
        // Each build makes a new PageContext and a new dispatcher, while all of them share the
        // same dependencies and logger.
        return new PageEventDispatcher(pageContext, dependencies.eventDispatcher, dependencies.coroutineScope,
                dependencies.randomIdGenerator, logger);
    }
}
