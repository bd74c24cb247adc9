/*
 * Supplies an AdViewGroupHolder by calling createDataSourceFactory() on the
 * PlayerDependencyFactory passed at construction. get() forwards to the static getConfig, which
 * calls that method again each time and rejects a null return with NullPointerException through
 * Dagger's checkNotNullFromProvides.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.ads2.AdViewGroupHolder;

public final class ConfigProvider implements dagger.internal.Factory {
    private final PlayerDependencyFactory sourceHolder;

    public ConfigProvider(PlayerDependencyFactory playerDependencyFactory) {
        this.sourceHolder = playerDependencyFactory;
    }

    public static ConfigProvider createProvider(PlayerDependencyFactory playerDependencyFactory) {
        return new ConfigProvider(playerDependencyFactory);
    }

    public static AdViewGroupHolder getConfig(PlayerDependencyFactory playerDependencyFactory) {
        AdViewGroupHolder createDataSourceFactory = playerDependencyFactory.createDataSourceFactory();
        dagger.internal.Preconditions.checkNotNullFromProvides(createDataSourceFactory);
        return createDataSourceFactory;
    }

    @Override
    public AdViewGroupHolder get() {
        return getConfig(this.sourceHolder);
    }
}
