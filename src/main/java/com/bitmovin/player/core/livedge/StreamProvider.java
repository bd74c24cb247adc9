/*
 * Implements Dagger's Factory contract for CastPlaybackTracker, combining a CastMessagingService,
 * an EventEmitter3 and a ConfigService drawn from three raw providers on each get.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.ConfigService;

public final class StreamProvider implements dagger.internal.Factory {

    /**
     * Untyped, as are the other two; the expected type is enforced only by the cast in get.
     */
    private final javax.inject.Provider castMessagingServiceProvider;

    private final javax.inject.Provider eventEmitterProvider;

    private final javax.inject.Provider configServiceProvider;

    public StreamProvider(javax.inject.Provider castMessagingServiceProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider configServiceProvider) {
        this.castMessagingServiceProvider = castMessagingServiceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.configServiceProvider = configServiceProvider;
    }

    @Override
    public CastPlaybackTracker get() {
        // Resolves the three providers in field order and returns a new tracker on each call; a
        // wrong type causes a ClassCastException here.
        return newInstance((CastMessagingService) this.castMessagingServiceProvider.get(), (EventEmitter3) this.eventEmitterProvider.get(), (ConfigService) this.configServiceProvider.get());
    }

    public static StreamProvider create(javax.inject.Provider castMessagingServiceProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider configServiceProvider) {
        return new StreamProvider(castMessagingServiceProvider, eventEmitterProvider, configServiceProvider);
    }

    /**
     * Constructs the tracker directly with no caching, for callers already holding the
     * dependencies.
     */
    public static CastPlaybackTracker newInstance(CastMessagingService castMessagingService, EventEmitter3 eventEmitter3, ConfigService configService) {
        return new CastPlaybackTracker(castMessagingService, eventEmitter3, configService);
    }
}
