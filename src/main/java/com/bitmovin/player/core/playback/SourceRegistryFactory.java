/*
 * Builds SourceRegistry objects from providers of the event emitter, player store and playlist
 * configuration. get resolves them and delegates to newInstance.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.playlist.PlaylistConfig;

public final class SourceRegistryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider playlistConfig;
    private final javax.inject.Provider store;

    /**
     * Here the EventEmitter3 provider comes first, the store second and the PlaylistConfig third,
     * unlike factories that start with the store.
     */
    public SourceRegistryFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.eventEmitter = provider;
        this.store = provider2;
        this.playlistConfig = provider3;
    }

    @Override
    public SourceRegistry get() {
        // Resolves all three providers on each call and always constructs a new SourceRegistry.
        return newInstance((EventEmitter3) this.eventEmitter.get(), (PlaybackStateHolder) this.store.get(), (PlaylistConfig) this.playlistConfig.get());
    }

    public static SourceRegistryFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new SourceRegistryFactory(provider, provider2, provider3);
    }

    public static SourceRegistry newInstance(EventEmitter3 eventEmitter, PlaybackStateHolder playerStore, PlaylistConfig playlistConfig) {
        return new SourceRegistry(eventEmitter, playerStore, playlistConfig);
    }
}
