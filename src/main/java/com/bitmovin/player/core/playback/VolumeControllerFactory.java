package com.bitmovin.player.core.playback;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.CastStore;

/**
 * Builds a VolumeController from the scope provider, the cast store, the event emitter and the
 * ExoPlayer wrapper.
 */
public final class VolumeControllerFactory implements u4.b_2 {
    private final y4.a castStore;
    private final y4.a eventEmitter;
    private final y4.a exoPlayerWrapper;
    private final y4.a scopeProvider;

    /**
     * The expected order is scopeProvider, castStore, eventEmitter, exoPlayerWrapper.
     */
    public VolumeControllerFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        this.scopeProvider = provider;
        this.castStore = provider2;
        this.eventEmitter = provider3;
        this.exoPlayerWrapper = provider4;
    }

    @Override
    public VolumeController get() {
        return newInstance((ScopeProvider) this.scopeProvider.get(), (CastStore) this.castStore.get(), (EventEmitter) this.eventEmitter.get(), (ExoPlayerWrapper) this.exoPlayerWrapper.get());
    }

    public static VolumeControllerFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        return new VolumeControllerFactory(provider, provider2, provider3, provider4);
    }

    public static VolumeController newInstance(ScopeProvider scopeProvider, CastStore castStore, EventEmitter eventEmitter, ExoPlayerWrapper exoPlayerWrapper) {
        return new VolumeController(scopeProvider, castStore, eventEmitter, exoPlayerWrapper);
    }
}
