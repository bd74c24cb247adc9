package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Builds a PlayerStateObserver from the store, the event emitter and the ExoPlayer wrapper.
 */
public final class PlayerStateObserverFactory implements u4.b_2 {
    private final y4.a eventEmitter;
    private final y4.a exoPlayerWrapper;
    private final y4.a store;

    /**
     * The expected order is store, eventEmitter, exoPlayerWrapper.
     */
    public PlayerStateObserverFactory(y4.a provider, y4.a provider2, y4.a provider3) {
        this.store = provider;
        this.eventEmitter = provider2;
        this.exoPlayerWrapper = provider3;
    }

    @Override
    public PlayerStateObserver get() {
        return newInstance((PlayerStore) this.store.get(), (EventEmitter) this.eventEmitter.get(), (ExoPlayerWrapper) this.exoPlayerWrapper.get());
    }

    public static PlayerStateObserverFactory create(y4.a provider, y4.a provider2, y4.a provider3) {
        return new PlayerStateObserverFactory(provider, provider2, provider3);
    }

    public static PlayerStateObserver newInstance(PlayerStore playerStore, EventEmitter eventEmitter, ExoPlayerWrapper exoPlayerWrapper) {
        return new PlayerStateObserver(playerStore, eventEmitter, exoPlayerWrapper);
    }
}
