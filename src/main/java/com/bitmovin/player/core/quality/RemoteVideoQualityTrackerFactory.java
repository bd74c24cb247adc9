/*
 * Dagger factory creating a RemoteVideoQualityTracker from a CastMessagingService, an
 * EventEmitter3 and a SourceProvider. get resolves the providers on each call, and newInstance
 * constructs the tracker.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.SourceProvider;

public final class RemoteVideoQualityTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider castMessagingServiceProvider;
    private final javax.inject.Provider eventEmitter3Provider;
    private final javax.inject.Provider sourceProviderProvider;

    /**
     * Order is messaging service, event emitter, then source provider, matching newInstance.
     */
    public RemoteVideoQualityTrackerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.castMessagingServiceProvider = provider;
        this.eventEmitter3Provider = provider2;
        this.sourceProviderProvider = provider3;
    }

    @Override
    public RemoteVideoQualityTracker get() {
        // Each call yields a new tracker whose constructor already registers its event listeners.
        // Every instance obtained here therefore needs its own dispose call to remove them.
        return newInstance((CastMessagingService) this.castMessagingServiceProvider.get(), (EventEmitter3) this.eventEmitter3Provider.get(), (SourceProvider) this.sourceProviderProvider.get());
    }

    public static RemoteVideoQualityTrackerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new RemoteVideoQualityTrackerFactory(provider, provider2, provider3);
    }

    public static RemoteVideoQualityTracker newInstance(CastMessagingService castMessagingService, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        return new RemoteVideoQualityTracker(castMessagingService, eventEmitter3, sourceProvider);
    }
}
