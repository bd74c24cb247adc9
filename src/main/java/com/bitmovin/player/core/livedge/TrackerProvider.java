/*
 * Implements Dagger's Factory contract for SourceTimelineListener, built from a String id, a
 * SourceStateHolder and the ExoPlayer wrapper.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class TrackerProvider implements dagger.internal.Factory {

    /**
     * Must yield a String, which becomes the listener's first constructor argument.
     */
    private final javax.inject.Provider idProvider;

    private final javax.inject.Provider sourceStateHolderProvider;

    private final javax.inject.Provider exoPlayerWrapperProvider;

    public TrackerProvider(javax.inject.Provider idProvider, javax.inject.Provider sourceStateHolderProvider, javax.inject.Provider exoPlayerWrapperProvider) {
        this.idProvider = idProvider;
        this.sourceStateHolderProvider = sourceStateHolderProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    }

    @Override
    public SourceTimelineListener get() {
        // Every call fetches the id again and builds a separate listener, so two calls give
        // distinct listeners even for the same id.
        return newInstance((String) this.idProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get());
    }

    public static TrackerProvider create(javax.inject.Provider idProvider, javax.inject.Provider sourceStateHolderProvider, javax.inject.Provider exoPlayerWrapperProvider) {
        return new TrackerProvider(idProvider, sourceStateHolderProvider, exoPlayerWrapperProvider);
    }

    /**
     * Passes the three values in the listener constructor's order: id, source state holder,
     * wrapper.
     */
    public static SourceTimelineListener newInstance(String id, SourceStateHolder sourceStateHolder, ExoPlayerWrapper exoPlayerWrapper) {
        return new SourceTimelineListener(id, sourceStateHolder, exoPlayerWrapper);
    }
}
