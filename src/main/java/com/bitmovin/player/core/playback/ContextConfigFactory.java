/*
 * Builds a PlayerContext from two providers, an Android Context and a PlayerConfig, which each
 * get() reads in that order and passes to the PlayerContext constructor through newInstance.
 */
package com.bitmovin.player.core.playback;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

public final class ContextConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider context;
    private final javax.inject.Provider config;

    /**
     * The first argument must supply a Context and the second a PlayerConfig; swapping them
     * compiles but throws ClassCastException in get().
     */
    public ContextConfigFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.context = provider;
        this.config = provider2;
    }

    @Override
    public PlayerContext get() {
        return newInstance((Context) this.context.get(), (PlayerConfig) this.config.get());
    }

    public static ContextConfigFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ContextConfigFactory(provider, provider2);
    }

    public static PlayerContext newInstance(Context context, PlayerConfig playerConfig) {
        return new PlayerContext(context, playerConfig);
    }
}
