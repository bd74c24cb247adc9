package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.livedge.LiveLatencyController;

/**
 * Builds a LiveTimeShifter from the store, the source provider and the live latency controller.
 */
public final class LiveTimeShifterFactory implements u4.b_2 {
    private final y4.a liveLatencyController;
    private final y4.a sourceProvider;
    private final y4.a store;

    /**
     * The expected order is store, sourceProvider, liveLatencyController, which differs from the
     * field declaration order.
     */
    public LiveTimeShifterFactory(y4.a provider, y4.a provider2, y4.a provider3) {
        this.store = provider;
        this.sourceProvider = provider2;
        this.liveLatencyController = provider3;
    }

    @Override
    public LiveTimeShifter get() {
        return newInstance((PlayerStore) this.store.get(), (SourceProvider) this.sourceProvider.get(), (LiveLatencyController) this.liveLatencyController.get());
    }

    public static LiveTimeShifterFactory create(y4.a provider, y4.a provider2, y4.a provider3) {
        return new LiveTimeShifterFactory(provider, provider2, provider3);
    }

    public static LiveTimeShifter newInstance(PlayerStore playerStore, SourceProvider sourceProvider, LiveLatencyController liveLatencyController) {
        return new LiveTimeShifter(playerStore, sourceProvider, liveLatencyController);
    }
}
