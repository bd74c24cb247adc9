/*
 * Holds the analytics instance, event builder, event store and logger handed in by its creator,
 * and offers a static helper that turns a stream event's position into an int, scaled by 1000 for
 * non-live streams.
 */
package analytics;

import events.EventBuilder;

import kotlin.jvm.internal.Intrinsics;

import logging.Clock2;

import nl.telmelia.tag.sdk.model.StreamEvent;

import storage.EventStore;

import analytics2.PianoAnalytics;

public final class EventTracker {
    public final PianoAnalytics analytics;
    public final EventBuilder builder;
    public final EventStore store;
    public final Clock2 logger;

    public EventTracker(PianoAnalytics analytics, EventBuilder builder, EventStore store, Clock2 logger) {
        // Only logger is null-checked; the other three arguments are stored as given.
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.analytics = analytics;
        this.builder = builder;
        this.store = store;
        this.logger = logger;
    }


    // Scales the stream position by 1000 unless the flag on the event's stream context is set.
    public static int toMillis(StreamEvent event) {
        return (int) (event.getStreamContext().isLive() ? event.getStreamPosition() : event.getStreamPosition() * 1000);
    }


}
