/*
 * Serves seek-preview thumbnails for one source, either from a parsed thumbnail track or by
 * generating them on demand from a DASH manifest. Once the source first loads, a configured track
 * URL is parsed as WebVTT. Otherwise, each timeline change is checked for a new HLS manifest,
 * whose image stream tags are parsed and loaded as image media playlist thumbnails. Parsed tracks
 * go into the shared timeline store, which getThumbnail reads unless a DASH manifest is present
 * and no track was configured. The hasThumbnailTrack flag controls both timeline handling and the
 * DASH path, and dispose releases the listener, the coroutines and the store.
 */
package com.bitmovin.player.core.thumbnail2

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.adsfactory.ImageMediaPlaylistParser
import com.bitmovin.player.core.adsfactory.ImageStreamResult
import com.bitmovin.player.core.adsfactory.parseImageStreamInfo
import com.bitmovin.player.core.dash.BaseUrlSelector
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findPeriodIndexAtTime
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.exoplayer.getDashManifest
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.media2.AttributeParser
import com.bitmovin.player.core.media2.DeviceInformationProvider
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.onInitialLoad
import com.bitmovin.player.core.thumbnail.WebVttThumbnailTrackParser
import com.bitmovin.player.core.thumbnail3.DashThumbnailProvider
import com.bitmovin.player.core.thumbnail3.ThumbnailResult
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest

internal class DefaultThumbnailService(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
    private val sourceProvider: SourceProvider,
    private val playerConfig: PlayerConfig,
    private val exoPlayer: ExoPlayerWrapper,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val deficiencyService: DeficiencyService2,
    private val thumbnailTimelineStore: ThumbnailTimelineStore,
    // Parsers
    private val webVttThumbnailTrackParser: WebVttThumbnailTrackParser,
    private val impThumbnailParser: ImageMediaPlaylistParser,

    private val dashThumbnailTranslator: DashThumbnailProvider,
    private val hlsManifestParser: AttributeParser,
    private val dashBaseUrlRetrievalStrategy: BaseUrlSelector,
) : ThumbnailService {
    /**
     * All parsing coroutines run in this scope, so cancelling it in dispose also stops any load
     * still running.
     */
    private val scope = scopeProvider.createMainScope()
    private var hasThumbnailTrack = false // this is used to check if we should continue to use the timeline (IMP/WebVTT) or fall back to on demand generated media (DASH)
    /**
     * Job of the most recent parse; loadThumbnails cancels it before starting another one.
     */
    private var loadTrackThumbnails: Job? = null
    /**
     * Last HLS manifest seen by handleTimeline, used to ignore repeated timeline callbacks for the
     * same manifest; null while none was found.
     */
    private var imageManifest: HlsManifest? = null

    private val playerListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            handleTimeline(timeline)
        }
    }

    init {
        store.sourceState.onInitialLoad(scope) {
            // The configured track is checked before the current timeline is handled, so when a
            // track URL exists hasThumbnailTrack is already true and handleTimeline returns at
            // once.
            checkThumbnailTrack()
            handleTimeline(exoPlayer.currentTimeline)
        }

        // The listener is registered at construction, but handleTimeline ignores callbacks while
        // the source is still unloaded.
        exoPlayer.addListener(playerListener)
    }

    private fun checkThumbnailTrack() {
        val thumbnailTrack = sourceProvider.getSource(sourceId).config.thumbnailTrack
        if (thumbnailTrack != null) {
            val url = thumbnailTrack.url
            // A track without a URL only raises a warning and leaves hasThumbnailTrack false, so
            // HLS image streams or DASH generation are still used.
            if (url == null) {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnail track was provided without an url."
                    )
                )
                logger.warn("Thumbnail track was provided without an url.")
            } else {
                loadThumbnails(Data.Url(url))
                hasThumbnailTrack = true
            }
        }
    }

    override fun dispose() {
        exoPlayer.removeListener(playerListener)
        scope.cancel()

        thumbnailTimelineStore.clear()
    }

    /**
     * With no configured track and a DASH manifest in the timeline, the thumbnail is built on
     * demand for the display size; in every other case the parsed track store answers.
     */
    override fun getThumbnail(time: Double): Thumbnail? {
        val deviceResolution = deviceInformationProvider.getDisplaySize()
        if (!hasThumbnailTrack) {
            val currentTimeline = exoPlayer.currentTimeline
            val manifest = currentTimeline.getDashManifest(sourceId)
            if (manifest != null) {
                // A time that falls in no period returns null below, without falling back to the
                // store.
                val windowIndex = currentTimeline.findPeriodIndexAtTime(time, sourceId)
                if (windowIndex != null) {
                    val dashThumbnail = dashThumbnailTranslator.createThumbnail(
                        time = time,
                        requestedResolution = deviceResolution,
                        manifest = manifest,
                        periodIndex = windowIndex,
                        selectBaseUrl = dashBaseUrlRetrievalStrategy::selectUrl
                    )

                    return when (dashThumbnail) {
                        is ThumbnailResult.Success -> {
                            dashThumbnail.thumbnail
                        }
                        is ThumbnailResult.Failure -> {
                            // A failed DASH thumbnail is reported as a warning and null is
                            // returned, so the caller gets no thumbnail rather than an exception.
                            deficiencyService.report(
                                SourceEvent.Warning(
                                    SourceWarningCode.ThumbnailParsingFailed, dashThumbnail.message
                                )
                            )
                            null
                        }
                    }
                }
                return null // windowIndex was null
            }
        }
        return thumbnailTimelineStore.getThumbnail(time, deviceResolution)
    }

    private fun isUnloaded() = store.sourceState.loadingState.value == LoadingState.Unloaded

    private fun handleTimeline(timeline: Timeline) {
        // A configured track makes HLS image parsing unnecessary, and before the initial load the
        // init block has not yet checked for such a track.
        if (hasThumbnailTrack || isUnloaded()) {
            return
        }

        // if the manifests are same as the previous one
        // or the playlist should be skipped
        // we don't need to process them
        val window = timeline.findWindow(sourceId)
        val manifest = window?.manifest as? HlsManifest

        // Equal manifests, including two nulls, are ignored; for example, a timeline refresh that
        // keeps the same manifest does not restart parsing.
        if (manifest == imageManifest) {
            return
        }
        // Stored before the live check, so a skipped live manifest is not checked again until the
        // window carries a different manifest.
        imageManifest = manifest

        if (window != null && shouldSkipImageParsing(window, playerConfig.tweaksConfig)) {
            return
        }

        // A window without an HLS manifest starts no load and leaves the thumbnails already in the
        // store.
        imageManifest?.let { maybeLoadImp(it) }
    }

    private fun maybeLoadImp(hlsManifest: HlsManifest) {
        scope.launch {
            // Only multivariant playlist tags containing the image stream marker are parsed.
            val streamInfoLines =
                hlsManifest.multivariantPlaylist.tags.filter { tag -> tag.contains("#EXT-X-IMAGE-STREAM-INF") }

            val streamInfos = streamInfoLines.mapNotNull { line ->
                when (val result = hlsManifestParser.parseImageStreamInfo(line)) {
                    is ImageStreamResult.Success -> result.imageStreamInfo
                    is ImageStreamResult.Failure -> {
                        // Lines that fail to parse are reported and dropped, so the remaining
                        // image streams still load; the list passed on may be empty.
                        deficiencyService.report(result.warning)
                        null
                    }
                }
            }

            val baseUri = hlsManifest.multivariantPlaylist.baseUri
            loadThumbnails(Data.Image(baseUri, streamInfos))
        }
    }

    private fun loadThumbnails(data: Data) {
        // if we had already tried loading then cancel and clear the store
        loadTrackThumbnails?.cancel()
        thumbnailTimelineStore.clear()

        loadTrackThumbnails = scope.launch {
            val track = when (data) {
                is Data.Url -> webVttThumbnailTrackParser.parse(data)
                is Data.Image -> impThumbnailParser.parse(data)
            }
            thumbnailTimelineStore.setTracks(track)
        }
    }
}
