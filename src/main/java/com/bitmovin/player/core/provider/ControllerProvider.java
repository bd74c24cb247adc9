/*
 * Produces a PlaybackService by passing a CastPlayback and a LiveLatencyController to
 * PlaybackServiceModule.Companion.attachTimeService. get() fetches and casts both values from the
 * stored providers on every call. checkNotNullFromProvides turns a null service into a
 * NullPointerException.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.playback.CastPlayback;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.livedge.LiveLatencyController;

public final class ControllerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider queryProvider;
    private final javax.inject.Provider storeProvider;

    /**
     * The first argument becomes storeProvider and must yield the CastPlayback; the second becomes
     * queryProvider and must yield the LiveLatencyController.
     */
    public ControllerProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.storeProvider = provider;
        this.queryProvider = provider2;
    }

    public static ControllerProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ControllerProvider(provider, provider2);
    }

    public static PlaybackService provideController(CastPlayback castPlayback, LiveLatencyController liveLatencyController) {
        PlaybackService createPlaybackService = PlaybackServiceModule.Companion.attachTimeService(castPlayback, liveLatencyController);
        dagger.internal.Preconditions.checkNotNullFromProvides(createPlaybackService);
        return createPlaybackService;
    }

    @Override
    public PlaybackService get() {
        return provideController((CastPlayback) this.storeProvider.get(), (LiveLatencyController) this.queryProvider.get());
    }
}
