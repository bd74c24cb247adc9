/*
 * Builds CastPlayback objects from eight injected providers. The constructor and create only store
 * the providers. Nothing is resolved until get runs: get pulls one value from each provider, casts
 * it to the matching CastPlayback constructor parameter and hands the set to newInstance, which is
 * the single place that calls the constructor. The providers are raw, so the type of each supplied
 * value is checked only by those casts.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import android.os.Handler;

import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.cast.CastRemoteSourceLoader;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlaybackFactory implements dagger.internal.Factory {
    /**
     * Fields are listed alphabetically, which differs from the constructor's parameter order.
     * Wiring follows the constructor's positions, not this list.
     */
    private final javax.inject.Provider castContext;
    private final javax.inject.Provider castMessagingService;
    private final javax.inject.Provider castRemoteSourceLoader;
    private final javax.inject.Provider configService;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider mainHandler;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider store;

    /**
     * Position decides wiring: the first provider must yield the PlaybackStateHolder, the second
     * the SourceProvider, then CastRemoteSourceLoader, CastContext, CastMessagingService, Handler
     * and EventEmitter3, with the ConfigService last.
     */
    public CastPlaybackFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        this.store = provider;
        this.sourceProvider = provider2;
        this.castRemoteSourceLoader = provider3;
        this.castContext = provider4;
        this.castMessagingService = provider5;
        this.mainHandler = provider6;
        this.eventEmitter = provider7;
        this.configService = provider8;
    }

    @Override
    public CastPlayback get() {
        // Queries every provider on each call, and newInstance always constructs a new
        // CastPlayback. A provider yielding the wrong type fails here with a ClassCastException
        // rather than at construction.
        return newInstance((PlaybackStateHolder) this.store.get(), (SourceProvider) this.sourceProvider.get(), (CastRemoteSourceLoader) this.castRemoteSourceLoader.get(), (CastContext) this.castContext.get(), (CastMessagingService) this.castMessagingService.get(), (Handler) this.mainHandler.get(), (EventEmitter3) this.eventEmitter.get(), (ConfigService) this.configService.get());
    }

    public static CastPlaybackFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
        return new CastPlaybackFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Lets a caller that already holds all eight collaborators build a CastPlayback without
     * providers. The argument order matches the CastPlayback constructor exactly.
     */
    public static CastPlayback newInstance(PlaybackStateHolder playerStore, SourceProvider sourceProvider, CastRemoteSourceLoader castRemoteSourceLoader, CastContext castContext, CastMessagingService castMessagingService, Handler handler, EventEmitter3 eventEmitter, ConfigService configService) {
        return new CastPlayback(playerStore, sourceProvider, castRemoteSourceLoader, castContext, castMessagingService, handler, eventEmitter, configService);
    }
}
