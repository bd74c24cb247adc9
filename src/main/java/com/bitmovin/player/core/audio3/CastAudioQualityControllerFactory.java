/*
 * Dagger factory for CastAudioQualityController. get() resolves a CastMessagingService, an
 * EventEmitter3 and a SourceProvider and builds a new controller from them. The controller's
 * constructor registers its cast event listeners, so each controller from get() is already
 * listening until its dispose is called.
 */
package com.bitmovin.player.core.audio3;

import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.SourceProvider;

public final class CastAudioQualityControllerFactory implements dagger.internal.Factory<CastAudioQualityController> {
    /**
     * configProvider holds the SourceProvider, scopeProvider the CastMessagingService and
     * trackProvider the EventEmitter3.
     */
    private final javax.inject.Provider<SourceProvider> configProvider;
    private final javax.inject.Provider<CastMessagingService> scopeProvider;
    private final javax.inject.Provider<EventEmitter3> trackProvider;

    public CastAudioQualityControllerFactory(javax.inject.Provider<CastMessagingService> provider, javax.inject.Provider<EventEmitter3> provider2, javax.inject.Provider<SourceProvider> provider3) {
        this.scopeProvider = provider;
        this.trackProvider = provider2;
        this.configProvider = provider3;
    }

    @Override // javax.inject.Provider
    public CastAudioQualityController get() {
        return createController(this.scopeProvider.get(), this.trackProvider.get(), this.configProvider.get());
    }

    public static CastAudioQualityControllerFactory create(javax.inject.Provider<CastMessagingService> provider, javax.inject.Provider<EventEmitter3> provider2, javax.inject.Provider<SourceProvider> provider3) {
        return new CastAudioQualityControllerFactory(provider, provider2, provider3);
    }

    /**
     * Arguments follow the controller constructor's order; get() delegates here, so both ways of
     * creating it agree on that order.
     */
    public static CastAudioQualityController createController(CastMessagingService castMessagingService, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        return new CastAudioQualityController(castMessagingService, eventEmitter3, sourceProvider);
    }
}
