/*
 * Produces a ConfigTrackFilter for each get(), built around the ConfigService that
 * analyticsProvider yields at that moment; create() wraps the provider and createInstance builds
 * the filter directly from a ConfigService.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.playback.ConfigService;

public final class SourceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider analyticsProvider;

    public SourceProviderFactory(javax.inject.Provider provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public ConfigTrackFilter get() {
        // The provider must yield a ConfigService, or the cast throws.
        return createInstance((ConfigService) this.analyticsProvider.get());
    }

    public static SourceProviderFactory create(javax.inject.Provider provider) {
        return new SourceProviderFactory(provider);
    }

    public static ConfigTrackFilter createInstance(ConfigService configService) {
        return new ConfigTrackFilter(configService);
    }
}
