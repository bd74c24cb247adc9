/*
 * Sends analytics events for one page through a TagTracker. Each send wraps the page context fixed
 * at construction, together with either a click or a stream event, in a PageEvent. The class also
 * acts as a CoroutineScope by borrowing the context of the scope it is given.
 */
package tag.events;

import app.tag3.TagTracker;
import app.tracking.EventRouter;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import logging.Clock2;
import nl.telmelia.tag.sdk.internal.domain.model.PageContext;
import nl.telmelia.tag.sdk.model.ClickEvent;
import nl.telmelia.tag.sdk.model.ClickType$Action;
import nl.telmelia.tag.sdk.model.PageEvent;
import nl.telmelia.tag.sdk.model.StreamEvent;
import tracking.EventType;
import tracker.AnalyticsClient;

public final class PageEventDispatcher implements AnalyticsClient, CoroutineScope {

    /**
     * Only its context is exposed, through getCoroutineContext.
     */
    public final CoroutineScope coroutineScope;

    public final TagTracker eventDispatcher;

    public final Clock2 logger;

    /**
     * The same page context is attached to every event this instance sends.
     */
    public final PageContext pageContext;

    /**
     * Only the tracker, scope, id generator and logger are null-checked. pageContext is stored as
     * given.
     */
    public PageEventDispatcher(PageContext pageContext, TagTracker eventDispatcher, CoroutineScope coroutineScope, EventRouter randomIdGenerator, Clock2 logger) {
        this.pageContext = pageContext;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventDispatcher, "eventDispatcher");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(randomIdGenerator, "randomIdGenerator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        this.eventDispatcher = eventDispatcher;
        this.coroutineScope = coroutineScope;
        this.logger = logger;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineScope.getCoroutineContext();
    }

    public final void sendClick(String name, ClickType$Action action, String label, String section, String area) {
        // Only name is checked. Action, label, section and area pass into the ClickEvent unchecked
        // and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        EventType eventType = EventType.CLICK;
        // Only the page context and the click event are passed; the remaining PageEvent fields
        // are null.
        PageEvent pageEvent = new PageEvent(this.pageContext, new ClickEvent(name, action, label, section, area), null, null);
        // Always sent with EventType.CLICK.
        this.eventDispatcher.sendEvent(eventType, pageEvent);
    }

    public final void sendStreamEvent(EventType eventType, StreamEvent streamEvent) {
        // The caller picks the event type, and streamEvent is passed on without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventType, "eventType");
        // The click and recommendation slots are null.
        this.eventDispatcher.sendEvent(eventType, new PageEvent(this.pageContext, null, streamEvent, null));
    }

}
