/*
 * Implements Dagger's Factory contract for PlaybackTimeProvider, built from the player store, a
 * SourceProvider and the ExoPlayer wrapper; it takes no scope provider.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;

public final class RendererProvider implements dagger.internal.Factory {

    private final javax.inject.Provider playerStoreProvider;

    private final javax.inject.Provider sourceProviderProvider;

    private final javax.inject.Provider exoPlayerWrapperProvider;

    public RendererProvider(javax.inject.Provider playerStoreProvider, javax.inject.Provider sourceProviderProvider, javax.inject.Provider exoPlayerWrapperProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    }

    @Override
    public PlaybackTimeProvider get() {
        // Each call fetches all three dependencies afresh and builds a new PlaybackTimeProvider; a
        // provider of the wrong type fails on the cast here.
        return newInstance((PlaybackStateHolder) this.playerStoreProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get());
    }

    /**
     * Static factory kept alongside the constructor; it only stores the providers.
     */
    public static RendererProvider create(javax.inject.Provider playerStoreProvider, javax.inject.Provider sourceProviderProvider, javax.inject.Provider exoPlayerWrapperProvider) {
        return new RendererProvider(playerStoreProvider, sourceProviderProvider, exoPlayerWrapperProvider);
    }

    public static PlaybackTimeProvider newInstance(PlaybackStateHolder playerStore, SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper) {
        // Argument order follows the PlaybackTimeProvider constructor: store, source provider,
        // then wrapper.
        return new PlaybackTimeProvider(playerStore, sourceProvider, exoPlayerWrapper);
    }
}
