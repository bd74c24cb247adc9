package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

/**
 * Builds a PlayerContext from a Context provider and a PlayerConfig provider, in that order.
 */
public final class ContextConfigFactory implements u4.b_2 {
    private final y4.a context;
    private final y4.a config;

    public ContextConfigFactory(y4.a provider, y4.a provider2) {
        this.context = provider;
        this.config = provider2;
    }

    /**
     * A new PlayerContext is created on every call.
     */
    @Override
    public PlayerContext get() {
        return newInstance((Context) this.context.get(), (PlayerConfig) this.config.get());
    }

    public static ContextConfigFactory create(y4.a provider, y4.a provider2) {
        return new ContextConfigFactory(provider, provider2);
    }

    public static PlayerContext newInstance(Context context, PlayerConfig playerConfig) {
        return new PlayerContext(context, playerConfig);
    }
}
