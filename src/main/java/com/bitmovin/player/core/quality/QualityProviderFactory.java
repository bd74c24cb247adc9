package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.TimeProvider;

/**
 * Factory for FrameRateEstimator, built from the player wrapper and a time provider.
 */
public final class QualityProviderFactory implements u4.b_2 {
    private final y4.a exoPlayerWrapperProvider;
    private final y4.a timeProviderProvider;

    public QualityProviderFactory(y4.a provider, y4.a provider2) {
        this.exoPlayerWrapperProvider = provider;
        this.timeProviderProvider = provider2;
    }

    @Override
    public FrameRateEstimator get() {
        // The wrapper provider comes first and the time provider second.
        return newInstance((ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (TimeProvider) this.timeProviderProvider.get());
    }

    public static QualityProviderFactory create(y4.a provider, y4.a provider2) {
        return new QualityProviderFactory(provider, provider2);
    }

    public static FrameRateEstimator newInstance(ExoPlayerWrapper exoPlayerWrapper, TimeProvider timeProvider) {
        return new FrameRateEstimator(exoPlayerWrapper, timeProvider);
    }
}
