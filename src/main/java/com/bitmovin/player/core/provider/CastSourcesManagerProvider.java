/*
 * Returns the CastSourcesManager obtained from a DependencyStub's getPlayerService(). get()
 * delegates to the static getSource with the stub stored at construction, so the stub decides
 * whether repeated calls share one instance. No null check is applied.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.CastSourcesManager;

public final class CastSourcesManagerProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public CastSourcesManagerProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static CastSourcesManagerProvider createProvider(DependencyStub dependencyStub) {
        return new CastSourcesManagerProvider(dependencyStub);
    }

    public static CastSourcesManager getSource(DependencyStub dependencyStub) {
        return dependencyStub.getPlayerService();
    }

    @Override
    public CastSourcesManager get() {
        return getSource(this.componentHolder);
    }
}
