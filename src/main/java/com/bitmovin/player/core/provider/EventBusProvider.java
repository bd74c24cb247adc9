/*
 * Returns the PlaybackService exposed by the stored DependencyStub through getPlaybackService().
 * get() delegates to the static getEventBus, which calls the accessor on each request and applies
 * no null check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.playback.PlaybackService;

public final class EventBusProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public EventBusProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static EventBusProvider createProvider(DependencyStub dependencyStub) {
        return new EventBusProvider(dependencyStub);
    }

    public static PlaybackService getEventBus(DependencyStub dependencyStub) {
        return dependencyStub.getPlaybackService();
    }

    @Override
    public PlaybackService get() {
        return getEventBus(this.componentHolder);
    }
}
