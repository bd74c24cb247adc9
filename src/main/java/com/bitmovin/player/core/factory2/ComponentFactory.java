package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a PlaylistTransitionTracker. The third argument is stored in trackProvider and the fourth
 * in sessionProvider, whatever the names suggest.
 */
public final class ComponentFactory implements u4.b_2 {
    private final y4.a configProvider;
    private final y4.a networkProvider;
    private final y4.a sessionProvider;
    private final y4.a trackProvider;

    public ComponentFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        this.configProvider = provider;
        this.networkProvider = provider2;
        this.trackProvider = provider3;
        this.sessionProvider = provider4;
    }

    public static ComponentFactory createProvider(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        return new ComponentFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Always constructs a new tracker; nothing is cached here.
     */
    public static PlaylistTransitionTracker createComponent(PlayerStore playerStore, ExoPlayerWrapper exoPlayerWrapper, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        return new PlaylistTransitionTracker(playerStore, exoPlayerWrapper, eventEmitter3, sourceProvider);
    }

    @Override
    public PlaylistTransitionTracker get() {
        // The casts assume the provider order PlayerStore, ExoPlayerWrapper, EventEmitter3,
        // SourceProvider. A mismatch fails with ClassCastException on first get().
        return createComponent((PlayerStore) this.configProvider.get(), (ExoPlayerWrapper) this.networkProvider.get(), (EventEmitter3) this.trackProvider.get(), (SourceProvider) this.sessionProvider.get());
    }
}
