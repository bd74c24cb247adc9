/*
 * Hands out the CastPlaybackCoordinator returned by the stored DependencyStub's getAdsService().
 * Both get() and the static getClock call that accessor on each use and return its result
 * unchecked.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.cast.CastPlaybackCoordinator;

public final class ClockProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public ClockProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static ClockProvider createProvider(DependencyStub dependencyStub) {
        return new ClockProvider(dependencyStub);
    }

    public static CastPlaybackCoordinator getClock(DependencyStub dependencyStub) {
        return dependencyStub.getAdsService();
    }

    @Override
    public CastPlaybackCoordinator get() {
        return getClock(this.componentHolder);
    }
}
