package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.cast.CastRemoteSourceLoader;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.playback.PlaylistManager;
import com.bitmovin.player.core.playback.PlaylistSink;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a SourceListManager from eight providers. Field names don't describe what each provider
 * supplies; only the constructor's argument position decides which dependency it feeds.
 */
public final class PlayerFactory implements u4.b_2 {
    private final y4.a bufferProvider;
    private final y4.a cacheProvider;
    private final y4.a configProvider;
    private final y4.a eventProvider;
    private final y4.a loaderProvider;
    private final y4.a playerProvider;
    private final y4.a streamProvider;
    private final y4.a trackProvider;

    /**
     * Argument order is binding: the first feeds the PlayerStore, then PlaylistSink,
     * SourceProvider, EventEmitter3, PlaylistManager, CastRemoteSourceLoader and two
     * PlaybackService values. Reordering breaks casts in get() at runtime.
     */
    public PlayerFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8) {
        this.configProvider = provider;
        this.playerProvider = provider2;
        this.streamProvider = provider3;
        this.trackProvider = provider4;
        this.eventProvider = provider5;
        this.loaderProvider = provider6;
        this.cacheProvider = provider7;
        this.bufferProvider = provider8;
    }

    public static PlayerFactory createProvider(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8) {
        return new PlayerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Both PlaybackService parameters share a type, so only their position tells them apart.
     * Swapping them compiles but wires the manager wrongly.
     */
    public static SourceListManager createInstance(PlayerStore playerStore, PlaylistSink playlistSink, SourceProvider sourceProvider, EventEmitter3 eventEmitter3, PlaylistManager playlistManager, CastRemoteSourceLoader castRemoteSourceLoader, PlaybackService playbackService, PlaybackService playbackService2) {
        return new SourceListManager(playerStore, playlistSink, sourceProvider, eventEmitter3, playlistManager, castRemoteSourceLoader, playbackService, playbackService2);
    }

    @Override
    public SourceListManager get() {
        // Each call asks every provider again and constructs a fresh SourceListManager, so callers
        // get a new instance per get().
        return createInstance((PlayerStore) this.configProvider.get(), (PlaylistSink) this.playerProvider.get(), (SourceProvider) this.streamProvider.get(), (EventEmitter3) this.trackProvider.get(), (PlaylistManager) this.eventProvider.get(), (CastRemoteSourceLoader) this.loaderProvider.get(), (PlaybackService) this.cacheProvider.get(), (PlaybackService) this.bufferProvider.get());
    }
}
