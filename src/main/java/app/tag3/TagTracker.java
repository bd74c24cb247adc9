/*
 * Coordinates tag tracking: building it starts every registered listener, sendEvent hands each
 * page event to a PageEventDispatcher on a coroutine, and createEventFlow wires an EventFlow to
 * this tracker's dependencies. The tracker is its own coroutine scope, borrowing the context of
 * the scope given at construction, so launched work follows that scope's dispatcher and lifetime.
 */
package app.tag3;

import app.tracking2.TrackerDependencies;

import app.coroutine.EventCache;

import tracking.EventType;

import app.tracking3.EventFlow;

import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import nl.telmelia.tag.sdk.internal.domain.model.TagContext;
import nl.telmelia.tag.sdk.model.PageEvent;

import app.plugin.PluginMarker;
import app.plugin.TagEventListener;

import app.queue.DispatcherProvider2;

import app.tag2.TagIdGenerator;

import app.logging.Logger;

import app.tracking.EventRouter;
import app.tracking.EventSource;

public final class TagTracker implements PluginMarker, CoroutineScope {
    public final Set<TagEventListener> trackers;
    public final CoroutineScope scope;
    public final Logger clock;
    public final InferredContextProvider eventChannel;
    public final DeviceContextFactory deviceContextProvider;
    public final EventRouter tagContextProvider;
    public final EventCache eventSink;
    public final TagContext context;

    public TagTracker(TagContext context, InferredContextProvider eventChannel, DeviceContextFactory deviceContextProvider, EventSource eventSource, TagIdGenerator tagContextProvider, EventCache eventSink, Set trackers, DispatcherProvider2 scope, Logger clock) {
        this.context = context;
        this.eventChannel = eventChannel;
        this.deviceContextProvider = deviceContextProvider;
        this.tagContextProvider = tagContextProvider;
        this.eventSink = eventSink;
        this.trackers = trackers;
        this.scope = scope;
        this.clock = clock;
        // Each listener is started here, in the set's iteration order, before any event can be
        // sent.
        Iterator iterator = trackers.iterator();
        while (iterator.hasNext()) {
            ((TagEventListener) iterator.next()).start();
        }
    }

    public final EventFlow createEventFlow() {
        // Passes this tracker twice into the dependencies, and the same clock object is also given
        // to EventFlow directly.
        return new EventFlow(new TrackerDependencies(this, this, this.tagContextProvider, this.clock), (logging.Clock2) this.clock);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public final void sendEvent(EventType eventType, PageEvent pageEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventType, "eventType");
        // launch returns at once; dispatch runs later on the scope's dispatcher, and a failure
        // there goes to the scope rather than to the caller.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PageEventDispatcher(eventType, this, pageEvent).dispatch((Continuation) continuation));
    }
}
