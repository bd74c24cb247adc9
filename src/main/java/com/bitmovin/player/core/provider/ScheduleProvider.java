/*
 * Returns the RemoteSelectedSubtitleTrackProcessor that the stored DependencyStub exposes through
 * getDownloadService(). get() delegates to the static getSchedule, which calls that accessor on
 * each request and returns its value without a null check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.subtitle2.RemoteSelectedSubtitleTrackProcessor;

public final class ScheduleProvider implements dagger.internal.Factory {
    private final DependencyStub componentHolder;

    public ScheduleProvider(DependencyStub dependencyStub) {
        this.componentHolder = dependencyStub;
    }

    public static ScheduleProvider createProvider(DependencyStub dependencyStub) {
        return new ScheduleProvider(dependencyStub);
    }

    public static RemoteSelectedSubtitleTrackProcessor getSchedule(DependencyStub dependencyStub) {
        return dependencyStub.getDownloadService();
    }

    @Override
    public RemoteSelectedSubtitleTrackProcessor get() {
        return getSchedule(this.componentHolder);
    }
}
