package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Builds a new TrackChangeListener per get(); providers must yield, in order, a String id,
 * SourceStateHolder, TrackChangeListener2 and ExoPlayerWrapper.
 */
public final class SourceConfigFactory implements u4.b_2 {
    private final y4.a idProvider;
    private final y4.a parametersProvider;
    private final y4.a sourceProvider;
    private final y4.a contextProvider;

    public SourceConfigFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        this.idProvider = provider;
        this.parametersProvider = provider2;
        this.sourceProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public TrackChangeListener get() {
        // Each provider is resolved again on every call; the field names do not describe the types
        // cast here.
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.parametersProvider.get(), (TrackChangeListener2) this.sourceProvider.get(), (ExoPlayerWrapper) this.contextProvider.get());
    }

    public static SourceConfigFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        return new SourceConfigFactory(provider, provider2, provider3, provider4);
    }

    public static TrackChangeListener createInstance(String str, SourceStateHolder sourceStateHolder, TrackChangeListener2 trackChangeListener2, ExoPlayerWrapper exoPlayerWrapper) {
        return new TrackChangeListener(str, sourceStateHolder, trackChangeListener2, exoPlayerWrapper);
    }
}
