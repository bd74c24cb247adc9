package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.playback.CastPlayback;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.livedge.LiveLatencyController;

/**
 * Supplies a PlaybackService built from a CastPlayback and a LiveLatencyController. The first
 * constructor argument must provide the CastPlayback.
 */
public final class ControllerProvider implements u4.b_2 {
    private final y4.a queryProvider;
    private final y4.a storeProvider;

    public ControllerProvider(y4.a provider, y4.a provider2) {
        this.storeProvider = provider;
        this.queryProvider = provider2;
    }

    public static ControllerProvider createProvider(y4.a provider, y4.a provider2) {
        return new ControllerProvider(provider, provider2);
    }

    /**
     * The module builds the service and i4.c_2.Q is applied to it before return. Every call
     * creates through the module again.
     */
    public static PlaybackService provideController(CastPlayback castPlayback, LiveLatencyController liveLatencyController) {
        PlaybackService createPlaybackService = PlaybackServiceModule.Companion.createPlaybackService(castPlayback, liveLatencyController);
        i4.c_2.Q(createPlaybackService);
        return createPlaybackService;
    }

    @Override
    public PlaybackService get() {
        // Argument order matters: storeProvider yields the CastPlayback and queryProvider the
        // LiveLatencyController.
        return provideController((CastPlayback) this.storeProvider.get(), (LiveLatencyController) this.queryProvider.get());
    }
}
