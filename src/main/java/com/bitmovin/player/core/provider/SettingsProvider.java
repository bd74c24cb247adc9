/*
 * Returns the CastRemoteSourceLoader that the stored DependencyStub exposes through
 * getSourceDrmService(). get() delegates to the static getSettings, which calls the accessor on
 * each request and returns its value unchecked.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.CastRemoteSourceLoader;

public final class SettingsProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public SettingsProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static SettingsProvider createProvider(DependencyStub dependencyStub) {
        return new SettingsProvider(dependencyStub);
    }

    public static CastRemoteSourceLoader getSettings(DependencyStub dependencyStub) {
        return dependencyStub.getSourceDrmService();
    }

    @Override
    public CastRemoteSourceLoader get() {
        return getSettings(this.componentHolder);
    }
}
