/*
 * Builds a CastSessionListener2 for Dagger from a CastStore, an EventEmitter3 and a
 * CastEventEmitter. get() reads the three providers and forwards the values to newInstance, which
 * calls the constructor, so each get() gives a new listener. The result has the same type that
 * CastFactory takes to build a CastSessionRegistration.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.CastEventEmitter;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.CastStore;

public final class QualityFactory implements dagger.internal.Factory<CastSessionListener2> {
    /**
     * dataProvider yields the CastEventEmitter and handlerProvider the CastStore.
     */
    private final javax.inject.Provider<CastEventEmitter> dataProvider;
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<CastStore> handlerProvider;

    /**
     * The CastStore comes first here and in newInstance, ahead of both emitters.
     */
    public QualityFactory(javax.inject.Provider<CastStore> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<CastEventEmitter> dataProvider) {
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.dataProvider = dataProvider;
    }

    @Override // javax.inject.Provider
    public CastSessionListener2 get() {
        return newInstance((CastStore) this.handlerProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (CastEventEmitter) this.dataProvider.get());
    }

    public static QualityFactory create(javax.inject.Provider<CastStore> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<CastEventEmitter> dataProvider) {
        return new QualityFactory(handlerProvider, eventBusProvider, dataProvider);
    }

    /**
     * Static entry for callers that already hold the store and both emitters.
     */
    public static CastSessionListener2 newInstance(CastStore castStore, EventEmitter3 eventEmitter3, CastEventEmitter castEventEmitter) {
        return new CastSessionListener2(castStore, eventEmitter3, castEventEmitter);
    }
}
