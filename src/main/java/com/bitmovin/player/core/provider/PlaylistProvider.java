/*
 * Hands out the PlaybackTimeProvider2 returned by the stored DependencyStub's getTimeService().
 * get() delegates to the static getPlaylist, which calls the accessor on each request and applies
 * no null check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.livedge.PlaybackTimeProvider2;

public final class PlaylistProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public PlaylistProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static PlaylistProvider createProvider(DependencyStub dependencyStub) {
        return new PlaylistProvider(dependencyStub);
    }

    public static PlaybackTimeProvider2 getPlaylist(DependencyStub dependencyStub) {
        return dependencyStub.getTimeService();
    }

    @Override
    public PlaybackTimeProvider2 get() {
        return getPlaylist(this.componentHolder);
    }
}
