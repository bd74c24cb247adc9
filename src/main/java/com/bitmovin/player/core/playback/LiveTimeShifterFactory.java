/*
 * Builds LiveTimeShifter objects from providers of the player store, source provider and live
 * latency controller. get resolves them and delegates to newInstance.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.core.livedge.LiveLatencyController;

public final class LiveTimeShifterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider liveLatencyController;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider store;

    /**
     * Order is fixed: store first, SourceProvider second, LiveLatencyController third. A mismatch
     * surfaces only as a ClassCastException in get.
     */
    public LiveTimeShifterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.store = provider;
        this.sourceProvider = provider2;
        this.liveLatencyController = provider3;
    }

    @Override
    public LiveTimeShifter get() {
        // Resolves all three providers on each call and always returns a new LiveTimeShifter.
        return newInstance((PlaybackStateHolder) this.store.get(), (SourceProvider) this.sourceProvider.get(), (LiveLatencyController) this.liveLatencyController.get());
    }

    public static LiveTimeShifterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new LiveTimeShifterFactory(provider, provider2, provider3);
    }

    public static LiveTimeShifter newInstance(PlaybackStateHolder playerStore, SourceProvider sourceProvider, LiveLatencyController liveLatencyController) {
        return new LiveTimeShifter(playerStore, sourceProvider, liveLatencyController);
    }
}
