/*
 * Hands out the ScopeListener returned by the stored DependencyStub's getCastService(). get() and
 * the static getStorage call that accessor on each request and return its value without a null
 * check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.audio2.ScopeListener;

public final class StorageProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public StorageProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static StorageProvider createProvider(DependencyStub dependencyStub) {
        return new StorageProvider(dependencyStub);
    }

    public static ScopeListener getStorage(DependencyStub dependencyStub) {
        return dependencyStub.getCastService();
    }

    @Override
    public ScopeListener get() {
        return getStorage(this.componentHolder);
    }
}
