package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a SourceRegistry from the event emitter, the player store and the playlist config.
 */
public final class SourceRegistryFactory implements u4.b_2 {
    private final y4.a eventEmitter;
    private final y4.a playlistConfig;
    private final y4.a store;

    /**
     * The expected order is eventEmitter, store, playlistConfig.
     */
    public SourceRegistryFactory(y4.a provider, y4.a provider2, y4.a provider3) {
        this.eventEmitter = provider;
        this.store = provider2;
        this.playlistConfig = provider3;
    }

    @Override
    public SourceRegistry get() {
        return newInstance((EventEmitter) this.eventEmitter.get(), (PlayerStore) this.store.get(), (PlaylistConfig) this.playlistConfig.get());
    }

    public static SourceRegistryFactory create(y4.a provider, y4.a provider2, y4.a provider3) {
        return new SourceRegistryFactory(provider, provider2, provider3);
    }

    public static SourceRegistry newInstance(EventEmitter eventEmitter, PlayerStore playerStore, PlaylistConfig playlistConfig) {
        return new SourceRegistry(eventEmitter, playerStore, playlistConfig);
    }
}
