/*
 * Produces an InternalEventEmitter<SourceEvent> by handing an EventBinder and an EventEmitter3 to
 * SourceEventModule.Companion.attachPlayerEmitter. get() resolves both providers on each call, so
 * every call invokes attachPlayerEmitter again. checkNotNullFromProvides rejects a null emitter
 * with NullPointerException.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.core.events.EventBinder;
import com.bitmovin.player.core.events.EventEmitter3;

/**
 * Supplies an InternalEventEmitter<SourceEvent>. The first provider must yield an EventBinder, the second an
 * EventEmitter3.
 */
public final class TrackProvider implements dagger.internal.Factory {
    /**
     * First constructor argument, cast to EventBinder in get().
     */
    private final javax.inject.Provider configProvider;
    /**
     * Second constructor argument, cast to EventEmitter3 in get().
     */
    private final javax.inject.Provider trackProvider;

    public TrackProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.configProvider = provider;
        this.trackProvider = provider2;
    }

    public static TrackProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new TrackProvider(provider, provider2);
    }

    public static InternalEventEmitter<SourceEvent> provideTrack(EventBinder eventBinder, EventEmitter3 eventEmitter3) {
        InternalEventEmitter<SourceEvent> createEventEmitter = SourceEventModule.Companion.attachPlayerEmitter(eventBinder, eventEmitter3);
        dagger.internal.Preconditions.checkNotNullFromProvides(createEventEmitter);
        return createEventEmitter;
    }

    @Override
    public InternalEventEmitter<SourceEvent> get() {
        return provideTrack((EventBinder) this.configProvider.get(), (EventEmitter3) this.trackProvider.get());
    }
}
