package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.events.EventBinder;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.events.EventEmitter4;

/**
 * Supplies an EventEmitter4. The first provider must yield an EventBinder, the second an
 * EventEmitter3.
 */
public final class TrackProvider implements u4.b_2 {
    private final y4.a configProvider;
    private final y4.a trackProvider;

    public TrackProvider(y4.a provider, y4.a provider2) {
        this.configProvider = provider;
        this.trackProvider = provider2;
    }

    public static TrackProvider createProvider(y4.a provider, y4.a provider2) {
        return new TrackProvider(provider, provider2);
    }

    /**
     * The module creates a new emitter per call, and i4.c_2.Q is applied to it before return.
     */
    public static EventEmitter4 provideTrack(EventBinder eventBinder, EventEmitter3 eventEmitter3) {
        EventEmitter4 createEventEmitter = SourceEventModule.Companion.createEventEmitter(eventBinder, eventEmitter3);
        i4.c_2.Q(createEventEmitter);
        return createEventEmitter;
    }

    @Override
    public EventEmitter4 get() {
        // Casts depend on provider order; a swap compiles but fails at runtime.
        return provideTrack((EventBinder) this.configProvider.get(), (EventEmitter3) this.trackProvider.get());
    }
}
