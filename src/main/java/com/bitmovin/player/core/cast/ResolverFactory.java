/*
 * Builds a CastTrackHandler for Dagger from the same two inputs that ConnectorFactory uses. get()
 * reads both providers and passes them to newInstance, which calls the constructor, so every get()
 * returns a new handler.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;


/**
 * Supplies a new CastTrackHandler on each get(). networkProvider yields the PlaybackStateHolder and
 * listenerProvider the CastMessagingService.
 */
public final class ResolverFactory implements dagger.internal.Factory<CastTrackHandler> {
    private final javax.inject.Provider<CastMessagingService> listenerProvider;
    private final javax.inject.Provider<PlaybackStateHolder> networkProvider;

    public ResolverFactory(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<CastMessagingService> listenerProvider) {
        this.networkProvider = networkProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override // javax.inject.Provider
    public CastTrackHandler get() {
        return newInstance((PlaybackStateHolder) this.networkProvider.get(), (CastMessagingService) this.listenerProvider.get());
    }

    /**
     * Stores the providers without reading them; the state holder and messaging service are first
     * fetched in get().
     */
    public static ResolverFactory create(javax.inject.Provider<PlaybackStateHolder> networkProvider, javax.inject.Provider<CastMessagingService> listenerProvider) {
        return new ResolverFactory(networkProvider, listenerProvider);
    }

    /**
     * The playerStore parameter receives the PlaybackStateHolder.
     */
    public static CastTrackHandler newInstance(PlaybackStateHolder playerStore, CastMessagingService castMessagingService) {
        return new CastTrackHandler(playerStore, castMessagingService);
    }
}
