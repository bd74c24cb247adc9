/*
 * Builds SourceBundle instances for a Dagger graph from thirty raw providers. The constructor
 * copies provider N into the field at the same position. get() reads every field's provider once,
 * left to right, casts each value to the SourceBundle parameter type at that position and passes
 * the thirty values to newInstance, which calls the SourceBundle constructor. The factory keeps
 * only those references, so the bundle holds whatever the providers return at the time of the
 * call. If any provider throws, the later ones are not read and no bundle is made.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.audio2.AvailableAudioProcessor;
import com.bitmovin.player.core.audio2.PlayerScopeController;
import com.bitmovin.player.core.audio2.SelectedAudioProcessor;
import com.bitmovin.player.core.audio2.TrackGroupIdMapper;
import com.bitmovin.player.core.audio3.AutoPreferredAudioQualityProcessor;
import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.cast.CastSourcesManager;
import com.bitmovin.player.core.daterange.DateRangeMetadataTranslator;
import com.bitmovin.player.core.session.DrmService;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.livedge.DurationProcessor;
import com.bitmovin.player.core.livedge.SourceTimelineListener;
import com.bitmovin.player.core.media2.TimedController;
import com.bitmovin.player.core.mediasource.CompositeLoaderFactory;
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3;
import com.bitmovin.player.core.mediasource.MediaSourceHandler;
import com.bitmovin.player.core.metadata.DashEventStreamMetadataTranslator;
import com.bitmovin.player.core.metadata.MetadataHolder;
import com.bitmovin.player.core.metadata.ScteMetadataTranslator2;
import com.bitmovin.player.core.quality.AvailableVideoQualityProcessor;
import com.bitmovin.player.core.quality.SelectedVideoQualityProcessor;
import com.bitmovin.player.core.source.DrmMediaSourceFactory;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.subtitle2.AvailableSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle2.ForcedSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle2.SelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.thumbnail2.ThumbnailService;
import com.bitmovin.player.core.tracks.DownloadQualityTracker;
import com.bitmovin.player.core.tracks.MediaTrackSelector;
import com.bitmovin.player.core.tracks.TrackChangeListener;

public final class PlayerComponentFactory implements dagger.internal.Factory {
    /**
     * Supplies the ExoPlayerWrapper, not a context object; it is cast to ExoPlayerWrapper and
     * passed first to SourceBundle.
     */
    private final javax.inject.Provider sessionContext;
    /**
     * Supplies the SourceStateHolder, the same type that the metadata translator factories and
     * StringKeyedFactory take.
     */
    private final javax.inject.Provider sourceState;
    private final javax.inject.Provider castSourcesManager;
    /**
     * Positions 3 to 8 are CastSourcesManager, DurationProcessor, MediaSourceHandler,
     * ThumbnailService, the TimedController and DrmMediaSourceFactory, matching SourceBundle's
     * third to eighth parameters.
     */
    private final javax.inject.Provider durationProcessor;
    private final javax.inject.Provider mediaSourceHandler;
    private final javax.inject.Provider thumbnailService;
    /**
     * Read as a raw TimedController and passed where newInstance expects
     * TimedController<MetadataHolder>. The cast checks only the erased class, so a controller with
     * another type argument passes this point unnoticed.
     */
    private final javax.inject.Provider timedController;
    private final javax.inject.Provider drmMediaSourceFactory;
    /**
     * Position 9 supplies AvailableVideoQualityProcessor; its counterpart
     * SelectedVideoQualityProcessor is far away at position 21, so the two video processors are
     * not adjacent.
     */
    private final javax.inject.Provider availableVideoQualityProcessor;
    /**
     * Must supply DashEventStreamMetadataTranslator, the type that ScopedSourceFactory builds.
     */
    private final javax.inject.Provider dashEventStreamMetadataTranslator;
    /**
     * Must supply ScteMetadataTranslator2, a different type name from the ScteMetadataTranslator
     * that ScopedStreamFactory builds; a value of an unrelated class fails the cast in get().
     */
    private final javax.inject.Provider scteMetadataTranslator2;
    /**
     * Must supply DateRangeMetadataTranslator from the daterange package, the third of the
     * translators at positions 10 to 12.
     */
    private final javax.inject.Provider dateRangeMetadataTranslator;
    /**
     * Position 13 supplies SourceTimelineListener and sits between the metadata translators and
     * the DRM types.
     */
    private final javax.inject.Provider sourceTimelineListener;
    /**
     * Positions 14 to 16 are DrmService, DrmSessionManagerProvider3 and CompositeLoaderFactory, in
     * that order.
     */
    private final javax.inject.Provider drmService;
    private final javax.inject.Provider drmSessionManagerProvider;
    private final javax.inject.Provider compositeLoaderFactory;
    /**
     * Positions 17 to 20 are BufferLevelProvider, DownloadQualityTracker, MediaTrackSelector and
     * TrackChangeListener.
     */
    private final javax.inject.Provider bufferLevelProvider;
    private final javax.inject.Provider downloadQualityTracker;
    private final javax.inject.Provider mediaTrackSelector;
    private final javax.inject.Provider trackChangeListener;
    /**
     * Positions 21 to 24 are the selected video-quality processor followed by the available,
     * selected and forced subtitle track processors.
     */
    private final javax.inject.Provider selectedVideoQualityProcessor;
    private final javax.inject.Provider availableSubtitleTrackProcessor;
    private final javax.inject.Provider selectedSubtitleTrackProcessor;
    private final javax.inject.Provider forcedSubtitleTrackProcessor;
    /**
     * Positions 25 to 29 are the audio-related types. TrackGroupIdMapper and PlayerScopeController
     * sit in the audio2 package alongside the available and selected audio processors, while
     * AutoPreferredAudioQualityProcessor comes from audio3.
     */
    private final javax.inject.Provider trackGroupIdMapper;
    private final javax.inject.Provider availableAudioProcessor;
    private final javax.inject.Provider selectedAudioProcessor;
    private final javax.inject.Provider playerScopeController;
    private final javax.inject.Provider autoPreferredAudioQualityProcessor;
    /**
     * Last position, so it is read after all other providers in get().
     */
    private final javax.inject.Provider deficiencyService2;

    /**
     * The thirty arguments are bound by position alone; for example, provider14 is stored as
     * drmService and reaches SourceBundle as its fourteenth argument. Every parameter is a raw
     * Provider, so inserting or dropping one here silently shifts all later fields. The compiler
     * accepts it, and the mismatch shows up only as a ClassCastException in get().
     */
    public PlayerComponentFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider provider19, javax.inject.Provider provider20, javax.inject.Provider provider21, javax.inject.Provider provider22, javax.inject.Provider provider23, javax.inject.Provider provider24, javax.inject.Provider provider25, javax.inject.Provider provider26, javax.inject.Provider provider27, javax.inject.Provider provider28, javax.inject.Provider provider29, javax.inject.Provider provider30) {
        this.sessionContext = provider;
        this.sourceState = provider2;
        this.castSourcesManager = provider3;
        this.durationProcessor = provider4;
        this.mediaSourceHandler = provider5;
        this.thumbnailService = provider6;
        this.timedController = provider7;
        this.drmMediaSourceFactory = provider8;
        this.availableVideoQualityProcessor = provider9;
        this.dashEventStreamMetadataTranslator = provider10;
        this.scteMetadataTranslator2 = provider11;
        this.dateRangeMetadataTranslator = provider12;
        this.sourceTimelineListener = provider13;
        this.drmService = provider14;
        this.drmSessionManagerProvider = provider15;
        this.compositeLoaderFactory = provider16;
        this.bufferLevelProvider = provider17;
        this.downloadQualityTracker = provider18;
        this.mediaTrackSelector = provider19;
        this.trackChangeListener = provider20;
        this.selectedVideoQualityProcessor = provider21;
        this.availableSubtitleTrackProcessor = provider22;
        this.selectedSubtitleTrackProcessor = provider23;
        this.forcedSubtitleTrackProcessor = provider24;
        this.trackGroupIdMapper = provider25;
        this.availableAudioProcessor = provider26;
        this.selectedAudioProcessor = provider27;
        this.playerScopeController = provider28;
        this.autoPreferredAudioQualityProcessor = provider29;
        this.deficiencyService2 = provider30;
    }

    @Override
    public SourceBundle get() {
        // Each cast depends on its provider's field position matching the SourceBundle parameter
        // at the same position. The list reads sessionContext first and deficiencyService2 last,
        // which is also the order in which any providers that build on demand create their
        // objects.
        return newInstance((ExoPlayerWrapper) this.sessionContext.get(), (SourceStateHolder) this.sourceState.get(), (CastSourcesManager) this.castSourcesManager.get(), (DurationProcessor) this.durationProcessor.get(), (MediaSourceHandler) this.mediaSourceHandler.get(), (ThumbnailService) this.thumbnailService.get(), (TimedController) this.timedController.get(), (DrmMediaSourceFactory) this.drmMediaSourceFactory.get(), (AvailableVideoQualityProcessor) this.availableVideoQualityProcessor.get(), (DashEventStreamMetadataTranslator) this.dashEventStreamMetadataTranslator.get(), (ScteMetadataTranslator2) this.scteMetadataTranslator2.get(), (DateRangeMetadataTranslator) this.dateRangeMetadataTranslator.get(), (SourceTimelineListener) this.sourceTimelineListener.get(), (DrmService) this.drmService.get(), (DrmSessionManagerProvider3) this.drmSessionManagerProvider.get(), (CompositeLoaderFactory) this.compositeLoaderFactory.get(), (BufferLevelProvider) this.bufferLevelProvider.get(), (DownloadQualityTracker) this.downloadQualityTracker.get(), (MediaTrackSelector) this.mediaTrackSelector.get(), (TrackChangeListener) this.trackChangeListener.get(), (SelectedVideoQualityProcessor) this.selectedVideoQualityProcessor.get(), (AvailableSubtitleTrackProcessor) this.availableSubtitleTrackProcessor.get(), (SelectedSubtitleTrackProcessor) this.selectedSubtitleTrackProcessor.get(), (ForcedSubtitleTrackProcessor) this.forcedSubtitleTrackProcessor.get(), (TrackGroupIdMapper) this.trackGroupIdMapper.get(), (AvailableAudioProcessor) this.availableAudioProcessor.get(), (SelectedAudioProcessor) this.selectedAudioProcessor.get(), (PlayerScopeController) this.playerScopeController.get(), (AutoPreferredAudioQualityProcessor) this.autoPreferredAudioQualityProcessor.get(), (DeficiencyService2) this.deficiencyService2.get());
    }

    /**
     * Static form of the constructor. No provider is checked for null here, so a null one fails
     * only when get() reads it.
     */
    public static PlayerComponentFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15, javax.inject.Provider provider16, javax.inject.Provider provider17, javax.inject.Provider provider18, javax.inject.Provider provider19, javax.inject.Provider provider20, javax.inject.Provider provider21, javax.inject.Provider provider22, javax.inject.Provider provider23, javax.inject.Provider provider24, javax.inject.Provider provider25, javax.inject.Provider provider26, javax.inject.Provider provider27, javax.inject.Provider provider28, javax.inject.Provider provider29, javax.inject.Provider provider30) {
        return new PlayerComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30);
    }

    /**
     * Builds from ready objects without providers, and get() delegates here. Adding a SourceBundle
     * dependency requires a field, a constructor slot, a create slot, a cast in get() and an
     * argument here, all at the same position, or the values shift by one.
     */
    public static SourceBundle newInstance(ExoPlayerWrapper exoPlayerWrapper, SourceStateHolder sourceStateHolder, CastSourcesManager castSourcesManager, DurationProcessor durationProcessor, MediaSourceHandler mediaSourceHandler, ThumbnailService thumbnailService, TimedController<MetadataHolder> timedController, DrmMediaSourceFactory drmMediaSourceFactory, AvailableVideoQualityProcessor availableVideoQualityProcessor, DashEventStreamMetadataTranslator dashEventStreamMetadataTranslator, ScteMetadataTranslator2 scteMetadataTranslator2, DateRangeMetadataTranslator dateRangeMetadataTranslator, SourceTimelineListener sourceTimelineListener, DrmService drmService, DrmSessionManagerProvider3 drmSessionManagerProvider3, CompositeLoaderFactory compositeLoaderFactory, BufferLevelProvider bufferLevelProvider, DownloadQualityTracker downloadQualityTracker, MediaTrackSelector mediaTrackSelector, TrackChangeListener trackChangeListener, SelectedVideoQualityProcessor selectedVideoQualityProcessor, AvailableSubtitleTrackProcessor availableSubtitleTrackProcessor, SelectedSubtitleTrackProcessor selectedSubtitleTrackProcessor, ForcedSubtitleTrackProcessor forcedSubtitleTrackProcessor, TrackGroupIdMapper trackGroupIdMapper, AvailableAudioProcessor availableAudioProcessor, SelectedAudioProcessor selectedAudioProcessor, PlayerScopeController playerScopeController, AutoPreferredAudioQualityProcessor autoPreferredAudioQualityProcessor, DeficiencyService2 deficiencyService2) {
        return new SourceBundle(exoPlayerWrapper, sourceStateHolder, castSourcesManager, durationProcessor, mediaSourceHandler, thumbnailService, timedController, drmMediaSourceFactory, availableVideoQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataTranslator2, dateRangeMetadataTranslator, sourceTimelineListener, drmService, drmSessionManagerProvider3, compositeLoaderFactory, bufferLevelProvider, downloadQualityTracker, mediaTrackSelector, trackChangeListener, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, trackGroupIdMapper, availableAudioProcessor, selectedAudioProcessor, playerScopeController, autoPreferredAudioQualityProcessor, deficiencyService2);
    }
}
