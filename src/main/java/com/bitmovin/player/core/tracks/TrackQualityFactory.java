/*
 * Assembles a TrackSelectionHandler from seven injected dependencies: an id String, a
 * SourceStateHolder, video and audio quality mappers, a TrackGroupTranslator, a
 * CustomTrackSelector and an ExoPlayerWrapper. get() resolves each provider in that order and
 * passes the results to createInstance, which calls the constructor; create() only stores the
 * providers. Nothing is cached, so each get() returns a new handler, and whether its dependencies
 * are shared across handlers depends on how the supplied providers are scoped.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.audio2.AudioQualityMapper;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.quality.VideoQualityMapper;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.subtitle2.TrackGroupTranslator;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

public final class TrackQualityFactory implements dagger.internal.Factory {
    private final javax.inject.Provider idProvider;
    private final javax.inject.Provider sourceStateProvider;
    private final javax.inject.Provider videoQualityMapperProvider;
    private final javax.inject.Provider trackGroupTranslatorProvider;
    private final javax.inject.Provider audioQualityMapperProvider;
    private final javax.inject.Provider trackSelectorProvider;
    private final javax.inject.Provider playerProvider;

    /**
     * Providers are kept in argument order; get() expects the fourth to supply a
     * TrackGroupTranslator and the fifth an AudioQualityMapper, so swapping arguments at a call
     * site compiles but fails with a ClassCastException in get().
     */
    public TrackQualityFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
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
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.sourceStateProvider.get(), (VideoQualityMapper) this.videoQualityMapperProvider.get(), (TrackGroupTranslator) this.trackGroupTranslatorProvider.get(), (AudioQualityMapper) this.audioQualityMapperProvider.get(), (CustomTrackSelector) this.trackSelectorProvider.get(), (ExoPlayerWrapper) this.playerProvider.get());
    }

    public static TrackQualityFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new TrackQualityFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * When a dependency is added, the constructor, createInstance and get() must change together,
     * since positional order is the only link between them.
     */
    public static TrackSelectionHandler createInstance(String str, SourceStateHolder sourceStateHolder, VideoQualityMapper videoQualityMapper, TrackGroupTranslator trackGroupTranslator, AudioQualityMapper audioQualityMapper, CustomTrackSelector customTrackSelector, ExoPlayerWrapper exoPlayerWrapper) {
        return new TrackSelectionHandler(str, sourceStateHolder, videoQualityMapper, trackGroupTranslator, audioQualityMapper, customTrackSelector, exoPlayerWrapper);
    }
}
