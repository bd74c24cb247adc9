/*
 * Implements Dagger's Factory contract for DefaultLiveEdgeProvider, drawing a player store,
 * ExoPlayer wrapper, TimeProvider, scope provider and PlayerConfig from five raw providers on each
 * get. The argument order puts the player store first and the scope provider fourth, matching the
 * constructor's own order. This differs from the other factories in this package that take a scope
 * provider, which all place it first.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.TimeProvider;

public final class PlayerInstanceProvider implements dagger.internal.Factory {

    private final javax.inject.Provider playerStoreProvider;

    private final javax.inject.Provider exoPlayerWrapperProvider;

    private final javax.inject.Provider timeProviderProvider;

    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider playerConfigProvider;

    /**
     * Parameters must be supplied in this exact order. Since every provider is untyped, passing
     * them in the order the other factories use would still compile and would only fail at get.
     */
    public PlayerInstanceProvider(javax.inject.Provider playerStoreProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider timeProviderProvider, javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerConfigProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerConfigProvider = playerConfigProvider;
    }

    @Override
    public DefaultLiveEdgeProvider get() {
        // Returns a new DefaultLiveEdgeProvider per call; a mismatched provider surfaces here as a
        // ClassCastException.
        return newInstance((PlaybackStateHolder) this.playerStoreProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (TimeProvider) this.timeProviderProvider.get(), (ScopeProvider) this.scopeProviderProvider.get(), (PlayerConfig) this.playerConfigProvider.get());
    }

    public static PlayerInstanceProvider create(javax.inject.Provider playerStoreProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider timeProviderProvider, javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerConfigProvider) {
        return new PlayerInstanceProvider(playerStoreProvider, exoPlayerWrapperProvider, timeProviderProvider, scopeProviderProvider, playerConfigProvider);
    }

    /**
     * Direct constructor call with no added checks or caching.
     */
    public static DefaultLiveEdgeProvider newInstance(PlaybackStateHolder playerStore, ExoPlayerWrapper exoPlayerWrapper, TimeProvider timeProvider, ScopeProvider scopeProvider, PlayerConfig playerConfig) {
        return new DefaultLiveEdgeProvider(playerStore, exoPlayerWrapper, timeProvider, scopeProvider, playerConfig);
    }
}
