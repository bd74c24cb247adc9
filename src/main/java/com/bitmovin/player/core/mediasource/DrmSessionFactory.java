/*
 * Supplies CompositeLoaderFactory objects, each built from a ConfigService resolved through
 * factoryProvider.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.playback.ConfigService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DrmSessionFactory implements Factory<CompositeLoaderFactory> {
    private final Provider<ConfigService> factoryProvider;

    public DrmSessionFactory(Provider<ConfigService> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override // javax.inject.Provider
    public CompositeLoaderFactory get() {
        // No caching: each call resolves the ConfigService again and constructs a new
        // CompositeLoaderFactory around it.
        return newInstance(this.factoryProvider.get());
    }

    public static DrmSessionFactory create(Provider<ConfigService> factoryProvider) {
        return new DrmSessionFactory(factoryProvider);
    }

    public static CompositeLoaderFactory newInstance(ConfigService configService) {
        // Usable directly when a ConfigService is already at hand, without going through the
        // provider.
        return new CompositeLoaderFactory(configService);
    }
}
