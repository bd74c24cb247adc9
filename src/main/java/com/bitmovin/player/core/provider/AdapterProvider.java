/*
 * Exposes the CastPlayer held by a DependencyStub. get() and the static getAdapter both return
 * dependencyStub.getMediaSourceService(), with no null check and no caching, so each call invokes
 * the accessor again.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.playback.CastPlayer;

public final class AdapterProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public AdapterProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static AdapterProvider createProvider(DependencyStub dependencyStub) {
        return new AdapterProvider(dependencyStub);
    }

    public static CastPlayer getAdapter(DependencyStub dependencyStub) {
        return dependencyStub.getMediaSourceService();
    }

    @Override
    public CastPlayer get() {
        return getAdapter(this.componentHolder);
    }
}
