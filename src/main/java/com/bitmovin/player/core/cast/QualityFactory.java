package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.CastEventEmitter;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.CastStore;

/**
 * Supplies a new CastSessionListener2 on each get(). handlerProvider yields the CastStore and
 * dataProvider the CastEventEmitter.
 */
public final class QualityFactory implements u4.Factory<CastSessionListener2> {
    private final y4.Provider<CastEventEmitter> dataProvider;
    private final y4.Provider<EventEmitter3> eventBusProvider;
    private final y4.Provider<CastStore> handlerProvider;

    public QualityFactory(y4.Provider<CastStore> handlerProvider, y4.Provider<EventEmitter3> eventBusProvider, y4.Provider<CastEventEmitter> dataProvider) {
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.dataProvider = dataProvider;
    }

    @Override // y4.Provider
    public CastSessionListener2 get() {
        return newInstance((CastStore) this.handlerProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (CastEventEmitter) this.dataProvider.get());
    }

    public static QualityFactory create(y4.Provider<CastStore> handlerProvider, y4.Provider<EventEmitter3> eventBusProvider, y4.Provider<CastEventEmitter> dataProvider) {
        return new QualityFactory(handlerProvider, eventBusProvider, dataProvider);
    }

    /**
     * Order must match the CastSessionListener2 constructor: store, event bus, cast emitter.
     */
    public static CastSessionListener2 newInstance(CastStore castStore, EventEmitter3 eventEmitter3, CastEventEmitter castEventEmitter) {
        return new CastSessionListener2(castStore, eventEmitter3, castEventEmitter);
    }
}
