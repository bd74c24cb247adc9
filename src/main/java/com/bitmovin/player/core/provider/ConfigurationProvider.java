package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.state.PlaybackReducer;

/**
 * Supplies a PlaybackReducer built from PlayerConfig and PlaylistConfig. The first provider must
 * yield the PlayerConfig.
 */
public final class ConfigurationProvider implements u4.b_2 {
    private final y4.a configProvider;
    private final y4.a playlistConfigProvider;

    public ConfigurationProvider(y4.a provider, y4.a provider2) {
        this.configProvider = provider;
        this.playlistConfigProvider = provider2;
    }

    public static ConfigurationProvider createProvider(y4.a provider, y4.a provider2) {
        return new ConfigurationProvider(provider, provider2);
    }

    /**
     * Both configs are read freshly on each get(). The module's reducer goes through i4.c_2.Q
     * before being returned.
     */
    public static PlaybackReducer providePlayerConfiguration(PlayerConfig playerConfig, PlaylistConfig playlistConfig) {
        PlaybackReducer createPlaybackReducer = PlaylistStateModule.Companion.createPlaybackReducer(playerConfig, playlistConfig);
        i4.c_2.Q(createPlaybackReducer);
        return createPlaybackReducer;
    }

    @Override
    public PlaybackReducer get() {
        // Provider order must match the parameter order; a swap fails at the casts at runtime.
        return providePlayerConfiguration((PlayerConfig) this.configProvider.get(), (PlaylistConfig) this.playlistConfigProvider.get());
    }
}
