package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a StoreSourceLookup from the player store and the playlist sink.
 */
public final class StoreSourceLookupFactory implements u4.b_2 {
    private final y4.a playlistSink;
    private final y4.a store;

    /**
     * The store comes first and the playlist sink second, which is the reverse of the field order.
     */
    public StoreSourceLookupFactory(y4.a provider, y4.a provider2) {
        this.store = provider;
        this.playlistSink = provider2;
    }

    @Override
    public StoreSourceLookup get() {
        return newInstance((PlayerStore) this.store.get(), (PlaylistSink) this.playlistSink.get());
    }

    public static StoreSourceLookupFactory create(y4.a provider, y4.a provider2) {
        return new StoreSourceLookupFactory(provider, provider2);
    }

    public static StoreSourceLookup newInstance(PlayerStore playerStore, PlaylistSink playlistSink) {
        return new StoreSourceLookup(playerStore, playlistSink);
    }
}
