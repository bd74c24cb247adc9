/*
 * Builds StoreSourceLookup objects from a player store provider and a PlaylistSink provider,
 * resolved in get.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateHolder;


public final class StoreSourceLookupFactory implements dagger.internal.Factory {
    private final javax.inject.Provider playlistSink;
    private final javax.inject.Provider store;

    /**
     * Store first, PlaylistSink second. Swapping them makes get fail its casts.
     */
    public StoreSourceLookupFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.store = provider;
        this.playlistSink = provider2;
    }

    @Override
    public StoreSourceLookup get() {
        // A new StoreSourceLookup is built on every call from freshly queried providers.
        return newInstance((PlaybackStateHolder) this.store.get(), (PlaylistSink) this.playlistSink.get());
    }

    public static StoreSourceLookupFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new StoreSourceLookupFactory(provider, provider2);
    }

    public static StoreSourceLookup newInstance(PlaybackStateHolder playerStore, PlaylistSink playlistSink) {
        return new StoreSourceLookup(playerStore, playlistSink);
    }
}
