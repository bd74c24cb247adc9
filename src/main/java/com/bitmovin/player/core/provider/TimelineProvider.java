/*
 * Returns the VolumeSynchronizer held by the CastMessagingService given at construction. get()
 * delegates to the static getTimeline, which calls getVolumeSynchronizer() on each request and
 * passes the result through without a null check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.ads2.VolumeSynchronizer;

public final class TimelineProvider implements dagger.internal.Factory {
    private final CastMessagingService holder;

    public TimelineProvider(CastMessagingService castMessagingService) {
        this.holder = castMessagingService;
    }

    public static TimelineProvider createProvider(CastMessagingService castMessagingService) {
        return new TimelineProvider(castMessagingService);
    }

    public static VolumeSynchronizer getTimeline(CastMessagingService castMessagingService) {
        return castMessagingService.getVolumeSynchronizer();
    }

    @Override
    public VolumeSynchronizer get() {
        return getTimeline(this.holder);
    }
}
