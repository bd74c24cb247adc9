package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Provider that builds a SourceTimelineListener tied to an id, a source state holder and the
 * ExoPlayer wrapper.
 */
public final class TrackerProvider implements u4.b_2 {

    private final y4.a idProvider;

    private final y4.a sourceStateHolderProvider;

    private final y4.a exoPlayerWrapperProvider;

    public TrackerProvider(y4.a idProvider, y4.a sourceStateHolderProvider, y4.a exoPlayerWrapperProvider) {
        this.idProvider = idProvider;
        this.sourceStateHolderProvider = sourceStateHolderProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    }

    @Override
    public SourceTimelineListener get() {
        // The id provider has to yield a String, because the cast fails for any other type.
        return newInstance((String) this.idProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get());
    }

    public static TrackerProvider create(y4.a idProvider, y4.a sourceStateHolderProvider, y4.a exoPlayerWrapperProvider) {
        return new TrackerProvider(idProvider, sourceStateHolderProvider, exoPlayerWrapperProvider);
    }

    public static SourceTimelineListener newInstance(String id, SourceStateHolder sourceStateHolder, ExoPlayerWrapper exoPlayerWrapper) {
        return new SourceTimelineListener(id, sourceStateHolder, exoPlayerWrapper);
    }
}
