package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.audio2.AudioQualityMapper;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.quality.VideoQualityMapper;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.subtitle2.TrackGroupTranslator;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

/**
 * Builds a new TrackSelectionHandler per get(). Constructor order must match the casts in get():
 * id, source state, video mapper, group translator, audio mapper, selector, player.
 */
public final class TrackQualityFactory implements u4.b_2 {
    private final y4.a idProvider;
    private final y4.a sourceStateProvider;
    private final y4.a videoQualityMapperProvider;
    private final y4.a trackGroupTranslatorProvider;
    private final y4.a audioQualityMapperProvider;
    private final y4.a trackSelectorProvider;
    private final y4.a playerProvider;

    public TrackQualityFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
        this.idProvider = provider;
        this.sourceStateProvider = provider2;
        this.videoQualityMapperProvider = provider3;
        this.trackGroupTranslatorProvider = provider4;
        this.audioQualityMapperProvider = provider5;
        this.trackSelectorProvider = provider6;
        this.playerProvider = provider7;
    }

    @Override
    public TrackSelectionHandler get() {
        // All seven providers are resolved on every call, so scoping is left to each provider.
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.sourceStateProvider.get(), (VideoQualityMapper) this.videoQualityMapperProvider.get(), (TrackGroupTranslator) this.trackGroupTranslatorProvider.get(), (AudioQualityMapper) this.audioQualityMapperProvider.get(), (CustomTrackSelector) this.trackSelectorProvider.get(), (ExoPlayerWrapper) this.playerProvider.get());
    }

    public static TrackQualityFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
        return new TrackQualityFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Arguments keep the same order as the TrackSelectionHandler constructor.
     */
    public static TrackSelectionHandler createInstance(String str, SourceStateHolder sourceStateHolder, VideoQualityMapper videoQualityMapper, TrackGroupTranslator trackGroupTranslator, AudioQualityMapper audioQualityMapper, CustomTrackSelector customTrackSelector, ExoPlayerWrapper exoPlayerWrapper) {
        return new TrackSelectionHandler(str, sourceStateHolder, videoQualityMapper, trackGroupTranslator, audioQualityMapper, customTrackSelector, exoPlayerWrapper);
    }
}
