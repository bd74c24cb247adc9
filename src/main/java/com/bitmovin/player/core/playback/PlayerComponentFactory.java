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

/**
 * Builds a SourceBundle from thirty providers matched by position. Fields are named after the
 * types they feed, and the order must stay identical across the constructor, get(), create() and
 * newInstance().
 */
public final class PlayerComponentFactory implements u4.b_2 {
    /**
     * Despite its name, this field supplies the ExoPlayerWrapper, which is the first argument of
     * SourceBundle.
     */
    private final y4.a sessionContext;
    private final y4.a sourceState;
    private final y4.a castSourcesManager;
    private final y4.a durationProcessor;
    private final y4.a mediaSourceHandler;
    private final y4.a thumbnailService;
    private final y4.a timedController;
    private final y4.a drmMediaSourceFactory;
    private final y4.a availableVideoQualityProcessor;
    private final y4.a dashEventStreamMetadataTranslator;
    private final y4.a scteMetadataTranslator2;
    private final y4.a dateRangeMetadataTranslator;
    private final y4.a sourceTimelineListener;
    private final y4.a drmService;
    private final y4.a drmSessionManagerProvider;
    private final y4.a compositeLoaderFactory;
    private final y4.a bufferLevelProvider;
    private final y4.a downloadQualityTracker;
    private final y4.a mediaTrackSelector;
    private final y4.a trackChangeListener;
    private final y4.a selectedVideoQualityProcessor;
    private final y4.a availableSubtitleTrackProcessor;
    private final y4.a selectedSubtitleTrackProcessor;
    private final y4.a forcedSubtitleTrackProcessor;
    private final y4.a trackGroupIdMapper;
    private final y4.a availableAudioProcessor;
    private final y4.a selectedAudioProcessor;
    private final y4.a playerScopeController;
    private final y4.a autoPreferredAudioQualityProcessor;
    private final y4.a deficiencyService2;

    public PlayerComponentFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18, y4.a provider19, y4.a provider20, y4.a provider21, y4.a provider22, y4.a provider23, y4.a provider24, y4.a provider25, y4.a provider26, y4.a provider27, y4.a provider28, y4.a provider29, y4.a provider30) {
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

    /**
     * Each call resolves all thirty providers, in field order, and builds a new bundle. Because
     * the casts are unchecked, a single misplaced provider fails here with a ClassCastException
     * rather than at wiring time.
     */
    @Override
    public SourceBundle get() {
        return newInstance((ExoPlayerWrapper) this.sessionContext.get(), (SourceStateHolder) this.sourceState.get(), (CastSourcesManager) this.castSourcesManager.get(), (DurationProcessor) this.durationProcessor.get(), (MediaSourceHandler) this.mediaSourceHandler.get(), (ThumbnailService) this.thumbnailService.get(), (TimedController) this.timedController.get(), (DrmMediaSourceFactory) this.drmMediaSourceFactory.get(), (AvailableVideoQualityProcessor) this.availableVideoQualityProcessor.get(), (DashEventStreamMetadataTranslator) this.dashEventStreamMetadataTranslator.get(), (ScteMetadataTranslator2) this.scteMetadataTranslator2.get(), (DateRangeMetadataTranslator) this.dateRangeMetadataTranslator.get(), (SourceTimelineListener) this.sourceTimelineListener.get(), (DrmService) this.drmService.get(), (DrmSessionManagerProvider3) this.drmSessionManagerProvider.get(), (CompositeLoaderFactory) this.compositeLoaderFactory.get(), (BufferLevelProvider) this.bufferLevelProvider.get(), (DownloadQualityTracker) this.downloadQualityTracker.get(), (MediaTrackSelector) this.mediaTrackSelector.get(), (TrackChangeListener) this.trackChangeListener.get(), (SelectedVideoQualityProcessor) this.selectedVideoQualityProcessor.get(), (AvailableSubtitleTrackProcessor) this.availableSubtitleTrackProcessor.get(), (SelectedSubtitleTrackProcessor) this.selectedSubtitleTrackProcessor.get(), (ForcedSubtitleTrackProcessor) this.forcedSubtitleTrackProcessor.get(), (TrackGroupIdMapper) this.trackGroupIdMapper.get(), (AvailableAudioProcessor) this.availableAudioProcessor.get(), (SelectedAudioProcessor) this.selectedAudioProcessor.get(), (PlayerScopeController) this.playerScopeController.get(), (AutoPreferredAudioQualityProcessor) this.autoPreferredAudioQualityProcessor.get(), (DeficiencyService2) this.deficiencyService2.get());
    }

    public static PlayerComponentFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7, y4.a provider8, y4.a provider9, y4.a provider10, y4.a provider11, y4.a provider12, y4.a provider13, y4.a provider14, y4.a provider15, y4.a provider16, y4.a provider17, y4.a provider18, y4.a provider19, y4.a provider20, y4.a provider21, y4.a provider22, y4.a provider23, y4.a provider24, y4.a provider25, y4.a provider26, y4.a provider27, y4.a provider28, y4.a provider29, y4.a provider30) {
        return new PlayerComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30);
    }

    /**
     * The timed controller is typed to MetadataHolder, but get() passes it through a raw cast, so
     * the element type is not checked at runtime.
     */
    public static SourceBundle newInstance(ExoPlayerWrapper exoPlayerWrapper, SourceStateHolder sourceStateHolder, CastSourcesManager castSourcesManager, DurationProcessor durationProcessor, MediaSourceHandler mediaSourceHandler, ThumbnailService thumbnailService, TimedController<MetadataHolder> timedController, DrmMediaSourceFactory drmMediaSourceFactory, AvailableVideoQualityProcessor availableVideoQualityProcessor, DashEventStreamMetadataTranslator dashEventStreamMetadataTranslator, ScteMetadataTranslator2 scteMetadataTranslator2, DateRangeMetadataTranslator dateRangeMetadataTranslator, SourceTimelineListener sourceTimelineListener, DrmService drmService, DrmSessionManagerProvider3 drmSessionManagerProvider3, CompositeLoaderFactory compositeLoaderFactory, BufferLevelProvider bufferLevelProvider, DownloadQualityTracker downloadQualityTracker, MediaTrackSelector mediaTrackSelector, TrackChangeListener trackChangeListener, SelectedVideoQualityProcessor selectedVideoQualityProcessor, AvailableSubtitleTrackProcessor availableSubtitleTrackProcessor, SelectedSubtitleTrackProcessor selectedSubtitleTrackProcessor, ForcedSubtitleTrackProcessor forcedSubtitleTrackProcessor, TrackGroupIdMapper trackGroupIdMapper, AvailableAudioProcessor availableAudioProcessor, SelectedAudioProcessor selectedAudioProcessor, PlayerScopeController playerScopeController, AutoPreferredAudioQualityProcessor autoPreferredAudioQualityProcessor, DeficiencyService2 deficiencyService2) {
        return new SourceBundle(exoPlayerWrapper, sourceStateHolder, castSourcesManager, durationProcessor, mediaSourceHandler, thumbnailService, timedController, drmMediaSourceFactory, availableVideoQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataTranslator2, dateRangeMetadataTranslator, sourceTimelineListener, drmService, drmSessionManagerProvider3, compositeLoaderFactory, bufferLevelProvider, downloadQualityTracker, mediaTrackSelector, trackChangeListener, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, trackGroupIdMapper, availableAudioProcessor, selectedAudioProcessor, playerScopeController, autoPreferredAudioQualityProcessor, deficiencyService2);
    }
}
