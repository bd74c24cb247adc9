/*
 * Builds PlayerStateObserver objects from providers of the player store, event emitter and
 * ExoPlayerWrapper. get resolves them and delegates to newInstance.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;

public final class PlayerStateObserverFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider exoPlayerWrapper;
    private final javax.inject.Provider store;

    /**
     * Positional order: store, then EventEmitter3, then ExoPlayerWrapper. Field declaration order
     * does not matter.
     */
    public PlayerStateObserverFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.store = provider;
        this.eventEmitter = provider2;
        this.exoPlayerWrapper = provider3;
    }

    @Override
    public PlayerStateObserver get() {
        // Each call queries all three providers and constructs a new observer. A wrongly typed
        // value fails the cast here.
        return newInstance((PlaybackStateHolder) this.store.get(), (EventEmitter3) this.eventEmitter.get(), (ExoPlayerWrapper) this.exoPlayerWrapper.get());
    }

    public static PlayerStateObserverFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new PlayerStateObserverFactory(provider, provider2, provider3);
    }

    public static PlayerStateObserver newInstance(PlaybackStateHolder playerStore, EventEmitter3 eventEmitter, ExoPlayerWrapper exoPlayerWrapper) {
        return new PlayerStateObserver(playerStore, eventEmitter, exoPlayerWrapper);
    }
}
