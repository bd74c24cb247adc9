/*
 * Tracks one source's lifecycle in the player and passes it on to listeners. It watches the player
 * timeline until the source's window stops being a placeholder and then reports preparation. It
 * also reports creation and release, and turns each created media period's track groups, with the
 * subtitle formats appended, into track updates. All listener work is posted on a main-thread
 * coroutine scope. The flags released, timelineReady and trackStateReported are shared between the
 * callbacks. dispose removes the player listener and cancels the scope, so no queued report runs
 * after it.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.exoplayer.requireWindow
import com.bitmovin.player.core.buffer.PlayerInfoProvider
import com.bitmovin.player.core.playback.SourceLifecycleListener
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.tracks.PeriodTrackSelectionListener
import com.bitmovin.player.core.tracks.TrackChangeListener2
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStateHolder,
    private val exoPlayer: ExoPlayerWrapper,
    private val sourceStateListener: SourceLifecycleListener,
    private val mediaTrackTranslator: TrackChangeListener2,
    private val bufferUpdateService: PlayerInfoProvider,
    private val trackSelectionTranslator: PeriodTrackSelectionListener,
) : MediaSourceHandler {
    /**
     * Latest formats from onFormatsChanged; periods created later get them as one extra track
     * group.
     */
    private var subtitleFormats = listOf<Format>()
    private val scope = scopeProvider.createMainScope("MediaSourceStateAggregator")
    /**
     * Set after the first active period id is dispatched, and also on release, so
     * SetActivePeriodId is sent at most once.
     */
    private var trackStateReported = false
    private var released = false
    /**
     * Once true, further timeline changes are skipped, so onPrepared fires once; release sets it
     * back to false.
     */
    private var timelineReady = false

    private val eventListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            if (!timelineReady) {
                if (!released) {
                    val window = timeline.findWindow(sourceId)
                    if (window != null) {
                        // A placeholder window means the real timeline is not known yet, so
                        // preparation waits for a later change; a null window changes nothing.
                        timelineReady = !window.isPlaceholder
                        if (timelineReady) {
                            scope.launch { sourceStateListener.onPrepared() }
                        }
                    }
                }
            }
        }
    }

    init {
        exoPlayer.addListener(eventListener)
    }

    override fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline) {
    }

    override fun dispose() {
        exoPlayer.removeListener(eventListener)
        scope.cancel()
    }

    override fun onSourceReleased(mediaSource: MediaSource) {
        // Setting this here stops aggregateTracks from dispatching an active period id after
        // release.
        trackStateReported = true
        released = true
        timelineReady = false
        scope.launch {
            sourceStateListener.onReleased()
        }
    }

    override fun onSourceCreated(mediaSource: MediaSource) {
        scope.launch { sourceStateListener.onLoad() }
    }

    override fun onMediaPeriodCreated(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        // Periods created after release report no tracks.
        if (released) {
            return
        }

        // The track groups, subtitle formats and current timeline are read when the coroutine
        // runs, not when this callback is called.
        scope.launch {
            aggregateTracks(
                initialPeriodUid,
                mediaPeriod.trackGroups.addSubtitleTracks(subtitleFormats),
                exoPlayer.currentTimeline,
            )
        }
    }

    override fun onFormatsChanged(subtitleFormats: List<Format>) {
        this.subtitleFormats = subtitleFormats
    }

    private fun aggregateTracks(
        periodUid: Any,
        trackGroups: TrackGroupArray,
        timeline: Timeline,
    ) {
        // If no period in the source's window matches the uid, nothing is reported.
        timeline.findPeriodIdentifier(periodUid, timeline.requireWindow(sourceId))?.let {
            mediaTrackTranslator.onTracksChanged(it, trackGroups, timeline)
            if (!trackStateReported) {
                trackStateReported = true
                store.dispatch(SourceOperation.SetActivePeriodId(sourceId, it.playlistId))
            }
        }
    }

    override fun onTrackSelectionsChanged(
        periodUid: Any,
        exoTrackSelections: Array<ExoTrackSelection?>,
    ) {
        scope.launch {
            val audioTrackIds = store.sourceState.availableAudio.value.keys
            // A Pair uid is compared with playlistId and any other uid with sourceId; if no
            // available audio id matches, the selection is dropped.
            val stateId = SourceStateId.fromUid(periodUid)
            val audioTrackId = audioTrackIds.find {
                it.matchesStateId(stateId)
            } ?: return@launch

            trackSelectionTranslator.onSelectionsChanged(
                exoTrackSelections,
                audioTrackId,
            )
        }
    }

    /**
     * Only calls getSourceInfo on the scope; its result is not used.
     */
    override fun flush() {
        scope.launch {
            bufferUpdateService.getSourceInfo()
        }
    }
}
