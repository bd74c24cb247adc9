/*
 * Builds VolumeController objects from providers of a scope provider, a CastStore, the event
 * emitter and the ExoPlayerWrapper. Unlike the other factories here, it takes a CastStore rather
 * than the PlaybackStateHolder. get resolves each provider and passes the values to newInstance.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.CastStore;

public final class VolumeControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider castStore;
    private final javax.inject.Provider eventEmitter;
    private final javax.inject.Provider exoPlayerWrapper;
    private final javax.inject.Provider scopeProvider;

    /**
     * Positional order: ScopeProvider, CastStore, EventEmitter3, then ExoPlayerWrapper. It differs
     * from the field order above.
     */
    public VolumeControllerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.scopeProvider = provider;
        this.castStore = provider2;
        this.eventEmitter = provider3;
        this.exoPlayerWrapper = provider4;
    }

    @Override
    public VolumeController get() {
        // Queries all four providers on each call and returns a new VolumeController. A misplaced
        // provider fails the cast here.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (CastStore) this.castStore.get(), (EventEmitter3) this.eventEmitter.get(), (ExoPlayerWrapper) this.exoPlayerWrapper.get());
    }

    public static VolumeControllerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new VolumeControllerFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds a VolumeController directly from resolved collaborators in the same order as its
     * constructor.
     */
    public static VolumeController newInstance(ScopeProvider scopeProvider, CastStore castStore, EventEmitter3 eventEmitter, ExoPlayerWrapper exoPlayerWrapper) {
        return new VolumeController(scopeProvider, castStore, eventEmitter, exoPlayerWrapper);
    }
}
