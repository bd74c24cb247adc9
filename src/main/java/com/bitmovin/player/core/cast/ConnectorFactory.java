/*
 * Builds a CastPlaybackStateSync for Dagger. get() reads the state holder and the messaging
 * service from their providers and passes both to newInstance, which calls the constructor, so
 * each get() returns a new sync.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;


/**
 * Supplies a new CastPlaybackStateSync on each get(). networkProvider yields the PlaybackStateHolder and
 * listenerProvider the CastMessagingService.
 */
public final class ConnectorFactory implements dagger.internal.Factory<CastPlaybackStateSync> {
    private final javax.inject.Provider<CastMessagingService> listenerProvider;
    private final javax.inject.Provider<PlaybackStateHolder> networkProvider;

    public ConnectorFactory(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<CastMessagingService> listenerProvider) {
        this.networkProvider = networkProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override // javax.inject.Provider
    public CastPlaybackStateSync get() {
        return newInstance((PlaybackStateHolder) this.networkProvider.get(), (CastMessagingService) this.listenerProvider.get());
    }

    /**
     * Stores the providers without reading them; values are first fetched when get() runs.
     */
    public static ConnectorFactory create(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<CastMessagingService> listenerProvider) {
        return new ConnectorFactory(networkProvider, listenerProvider);
    }

    /**
     * The playerStore parameter receives the PlaybackStateHolder; this is also the entry point for
     * code that already holds both values.
     */
    public static CastPlaybackStateSync newInstance(PlaybackStateHolder playerStore, CastMessagingService castMessagingService) {
        return new CastPlaybackStateSync(playerStore, castMessagingService);
    }
}
