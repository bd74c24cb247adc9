package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.TimeProvider;

/**
 * Factory for FrameRateEstimator, built from the player wrapper and a time provider.
 */
public final class QualityProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider exoPlayerWrapperProvider;
    private final javax.inject.Provider timeProviderProvider;

    public QualityProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.exoPlayerWrapperProvider = provider;
        this.timeProviderProvider = provider2;
    }

    @Override
    public FrameRateEstimator get() {
        // The wrapper provider comes first and the time provider second.
        return newInstance((ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (TimeProvider) this.timeProviderProvider.get());
    }

    public static QualityProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new QualityProviderFactory(provider, provider2);
    }

    public static FrameRateEstimator newInstance(ExoPlayerWrapper exoPlayerWrapper, TimeProvider timeProvider) {
        return new FrameRateEstimator(exoPlayerWrapper, timeProvider);
    }
}
