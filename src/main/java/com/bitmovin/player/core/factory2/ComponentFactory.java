/*
 * Builds a PlaylistTransitionTracker for dependency injection. get() takes one value from each of
 * the four stored providers, casts each to one of the tracker's dependency types and passes them
 * to the static createComponent. The container can also call createComponent directly with values
 * it already holds. Nothing is cached, so each get() call yields a new tracker.
 */
package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;

public final class ComponentFactory implements dagger.internal.Factory {
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider trackProvider;

    /**
     * The third argument is stored as trackProvider and the fourth as sessionProvider, so get()
     * reads them as the EventEmitter3 and the SourceProvider respectively.
     */
    public ComponentFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.configProvider = provider;
        this.networkProvider = provider2;
        this.trackProvider = provider3;
        this.sessionProvider = provider4;
    }

    public static ComponentFactory createProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ComponentFactory(provider, provider2, provider3, provider4);
    }

    public static PlaylistTransitionTracker createComponent(PlaybackStateHolder playerStore, ExoPlayerWrapper exoPlayerWrapper, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        return new PlaylistTransitionTracker(playerStore, exoPlayerWrapper, eventEmitter3, sourceProvider);
    }

    @Override
    public PlaylistTransitionTracker get() {
        // The casts assume the provider order PlaybackStateHolder, ExoPlayerWrapper, EventEmitter3,
        // SourceProvider. A mismatch fails with ClassCastException on first get().
        return createComponent((PlaybackStateHolder) this.configProvider.get(), (ExoPlayerWrapper) this.networkProvider.get(), (EventEmitter3) this.trackProvider.get(), (SourceProvider) this.sessionProvider.get());
    }
}
