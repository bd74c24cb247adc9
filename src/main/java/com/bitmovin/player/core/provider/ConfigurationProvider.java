/*
 * Builds a PlaybackReducer from the player and playlist configuration. get() reads a PlayerConfig
 * from the first provider and a PlaylistConfig from the second. providePlayerConfiguration then
 * passes both to PlaylistStateModule.Companion.createPlaybackReducer and null-checks the result,
 * throwing NullPointerException on null.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.state.PlaybackReducer;

public final class ConfigurationProvider implements dagger.internal.Factory {
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider playlistConfigProvider;

    /**
     * Order matters: the first argument must yield a PlayerConfig and the second a PlaylistConfig,
     * or the casts in get() throw ClassCastException.
     */
    public ConfigurationProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.configProvider = provider;
        this.playlistConfigProvider = provider2;
    }

    public static ConfigurationProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ConfigurationProvider(provider, provider2);
    }

    public static PlaybackReducer providePlayerConfiguration(PlayerConfig playerConfig, PlaylistConfig playlistConfig) {
        PlaybackReducer createPlaybackReducer = PlaylistStateModule.Companion.createPlaybackReducer(playerConfig, playlistConfig);
        dagger.internal.Preconditions.checkNotNullFromProvides(createPlaybackReducer);
        return createPlaybackReducer;
    }

    @Override
    public PlaybackReducer get() {
        return providePlayerConfiguration((PlayerConfig) this.configProvider.get(), (PlaylistConfig) this.playlistConfigProvider.get());
    }
}
