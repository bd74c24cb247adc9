/*
 * Holds the components of one source in a single immutable data class and tears them down through
 * its one dispose method. Components that other code needs to reach are public properties; the
 * rest are private and are used only by dispose. As a data class, its equality, hashing, toString
 * and copy cover all thirty constructor properties, and a copy shares the same component
 * instances. Only nineteen components are disposed here. The player wrapper, state holder, cast
 * manager, metadata schedule, factories, providers, track selector, id mapper and deficiency
 * service are not.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.buffer.BufferLevelProvider
import com.bitmovin.player.core.cast.CastSourcesManager
import com.bitmovin.player.core.daterange.DateRangeMetadataTranslator
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.livedge.DurationProcessor
import com.bitmovin.player.core.livedge.SourceTimelineListener
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.mediasource.CompositeLoaderFactory
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3
import com.bitmovin.player.core.mediasource.MediaSourceHandler
import com.bitmovin.player.core.metadata.DashEventStreamMetadataTranslator
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.metadata.ScteMetadataTranslator2
import com.bitmovin.player.core.audio2.AvailableAudioProcessor
import com.bitmovin.player.core.audio2.PlayerScopeController
import com.bitmovin.player.core.audio2.SelectedAudioProcessor
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.audio3.AutoPreferredAudioQualityProcessor
import com.bitmovin.player.core.quality.AvailableVideoQualityProcessor
import com.bitmovin.player.core.quality.SelectedVideoQualityProcessor
import com.bitmovin.player.core.session.DrmService
import com.bitmovin.player.core.source.DrmMediaSourceFactory
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.subtitle2.AvailableSubtitleTrackProcessor
import com.bitmovin.player.core.subtitle2.ForcedSubtitleTrackProcessor
import com.bitmovin.player.core.subtitle2.SelectedSubtitleTrackProcessor
import com.bitmovin.player.core.thumbnail2.ThumbnailService
import com.bitmovin.player.core.tracks.DownloadQualityTracker
import com.bitmovin.player.core.tracks.MediaTrackSelector
import com.bitmovin.player.core.tracks.TrackChangeListener

/**
 * Bundles the components of a single source and disposes them together.
 */
internal data class SourceBundle internal constructor(
    private val exoPlayer: ExoPlayerWrapper,
    val store: SourceStateHolder,
    private val castSourcesManager: CastSourcesManager?,
    private val durationProcessor: DurationProcessor,
    private val mediaSourceListener: MediaSourceHandler,
    val thumbnailService: ThumbnailService,
    val metadataSchedule: TimedController<MetadataHolder>,
    val mediaSourceFactory: DrmMediaSourceFactory,
    private val availableVideoQualityProcessor: AvailableVideoQualityProcessor,
    private val dashEventStreamMetadataTranslator: DashEventStreamMetadataTranslator,
    private val scteMetadataTranslator: ScteMetadataTranslator2,
    private val dateRangeMetadataTranslator: DateRangeMetadataTranslator,
    private val sourceWindowTranslator: SourceTimelineListener,
    private val drmService: DrmService,
    val drmSessionManagerProvider: DrmSessionManagerProvider3,
    private val loaderFactory: CompositeLoaderFactory,
    val bufferLevelProvider: BufferLevelProvider,
    private val downloadQualityTranslator: DownloadQualityTracker,
    val mediaTrackSelector: MediaTrackSelector,
    private val trackChangeObserver: TrackChangeListener,
    private val selectedVideoQualityProcessor: SelectedVideoQualityProcessor,
    private val availableSubtitleTrackProcessor: AvailableSubtitleTrackProcessor,
    private val selectedSubtitleTrackProcessor: SelectedSubtitleTrackProcessor,
    private val forcedSubtitleTrackProcessor: ForcedSubtitleTrackProcessor,
    val audioTrackIdStorage: TrackGroupIdMapper,
    private val availableAudioProcessor: AvailableAudioProcessor,
    private val selectedAudioProcessor: SelectedAudioProcessor,
    private val preferredAudioProcessor: PlayerScopeController,
    private val autoPreferredAudioQualityProcessor: AutoPreferredAudioQualityProcessor,
    val deficiencyService: DeficiencyService2,
) : Disposable {
    // Calls dispose on each component in the order written, with no try/catch, so an exception
    // from one call skips the remaining calls and propagates to the caller. Nothing records that
    // disposal already happened, so a second call disposes every component again.
    override fun dispose() {
        durationProcessor.dispose()
        mediaSourceListener.dispose()
        thumbnailService.dispose()
        // The DASH event stream, SCTE and date range metadata translators are disposed back to
        // back, before the source timeline listener, while the metadataSchedule they sit beside
        // stays undisposed.
        dashEventStreamMetadataTranslator.dispose()
        scteMetadataTranslator.dispose()
        dateRangeMetadataTranslator.dispose()
        sourceWindowTranslator.dispose()
        // Only the DRM service is disposed at this point; the public drmSessionManagerProvider and
        // the private loaderFactory are left untouched by this method.
        drmService.dispose()
        // The video quality, download quality and track change components are disposed before any
        // subtitle or audio processor, and the public mediaTrackSelector is not disposed.
        availableVideoQualityProcessor.dispose()
        downloadQualityTranslator.dispose()
        trackChangeObserver.dispose()
        selectedVideoQualityProcessor.dispose()
        // The available, selected and forced subtitle track processors are disposed together as
        // one group.
        availableSubtitleTrackProcessor.dispose()
        selectedSubtitleTrackProcessor.dispose()
        forcedSubtitleTrackProcessor.dispose()
        // The four audio components end the sequence, including preferredAudioProcessor, whose
        // declared type is PlayerScopeController. The public audioTrackIdStorage mapper is not
        // disposed here.
        availableAudioProcessor.dispose()
        selectedAudioProcessor.dispose()
        preferredAudioProcessor.dispose()
        autoPreferredAudioQualityProcessor.dispose()
    }
}
