package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlayerStore;

/**
 * Provider that builds a SeekDispatcher; it depends only on the player store.
 */
public final class DecoderProvider implements u4.b_2 {

    private final y4.a playerStoreProvider;

    public DecoderProvider(y4.a playerStoreProvider) {
        this.playerStoreProvider = playerStoreProvider;
    }

    @Override
    public SeekDispatcher get() {
        return newInstance((PlayerStore) this.playerStoreProvider.get());
    }

    public static DecoderProvider create(y4.a playerStoreProvider) {
        return new DecoderProvider(playerStoreProvider);
    }

    public static SeekDispatcher newInstance(PlayerStore playerStore) {
        return new SeekDispatcher(playerStore);
    }
}
