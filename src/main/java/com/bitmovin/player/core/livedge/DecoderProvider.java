/*
 * Implements Dagger's Factory contract for SeekDispatcher, whose only dependency is the player
 * store drawn from one provider.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;


public final class DecoderProvider implements dagger.internal.Factory {

    private final javax.inject.Provider playerStoreProvider;

    public DecoderProvider(javax.inject.Provider playerStoreProvider) {
        this.playerStoreProvider = playerStoreProvider;
    }

    @Override
    public SeekDispatcher get() {
        // A new SeekDispatcher is built on each call, and the store is fetched from its provider
        // each time too.
        return newInstance((PlaybackStateHolder) this.playerStoreProvider.get());
    }

    public static DecoderProvider create(javax.inject.Provider playerStoreProvider) {
        return new DecoderProvider(playerStoreProvider);
    }

    public static SeekDispatcher newInstance(PlaybackStateHolder playerStore) {
        return new SeekDispatcher(playerStore);
    }
}
