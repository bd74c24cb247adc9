/*
 * Dagger factory building a BufferSettingsProcessingService from a ScopeProvider, a
 * PlaybackStateHolder and an ExoPlayerBridge. It resolves all three providers on every get call
 * and delegates construction to newInstance, so each call returns a new service.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerBridge;

public final class ScopedHandlerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider bufferStoreProvider;
    private final javax.inject.Provider playerStoreProvider;
    private final javax.inject.Provider scopeProviderProvider;

    /**
     * Expected order is scope provider, playback state holder, then ExoPlayer bridge. get casts
     * the value held in playerStoreProvider to PlaybackStateHolder and the value in
     * bufferStoreProvider to ExoPlayerBridge, so a provider of another type fails there.
     */
    public ScopedHandlerProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.scopeProviderProvider = provider;
        this.playerStoreProvider = provider2;
        this.bufferStoreProvider = provider3;
    }

    @Override
    public BufferSettingsProcessingService get() {
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlaybackStateHolder) this.playerStoreProvider.get(), (ExoPlayerBridge) this.bufferStoreProvider.get());
    }

    public static ScopedHandlerProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ScopedHandlerProvider(provider, provider2, provider3);
    }

    public static BufferSettingsProcessingService newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, ExoPlayerBridge exoPlayerBridge) {
        return new BufferSettingsProcessingService(scopeProvider, playerStore, exoPlayerBridge);
    }
}
