/*
 * Computes the audio and video buffered ranges for one source and writes them into the source
 * state store, warning once when the stream has more than one period. getSourceInfo first runs on
 * the main dispatcher and takes a snapshot of timeline values from the player as an ExoPlayerInfo.
 * It then switches to a scheduler bound to the player's playback looper, where the duration
 * provider is asked for the four range edges. Finally it returns to the main dispatcher to
 * dispatch the ranges to the store. The reported flag is only read and written inside that
 * main-dispatcher block.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import kotlinx.coroutines.withContext
import com.bitmovin.player.core.livedge.isLive

internal class BufferRangeUpdateService(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val scopeProvider: ScopeProvider,
    private val sourceBufferPositionTranslator: BufferDurationProvider,
    private val exoplayer: ExoPlayerWrapper,
    private val sourceEventEmitter: EventEmitter,
    dependencyCreator: ComponentFactory,
) : PlayerInfoProvider {

    /**
     * Built from the player's playback looper and used as the coroutine context in
     * fetchBufferedRanges, so every duration provider call runs on that looper's thread.
     */
    private val playbackHandler = dependencyCreator.createLooperScheduler(exoplayer.playbackLooper)

    // The multi-period warnings are emitted only once.
    private var reported = false

    /**
     * The ranges are computed for the source that is currently active in playback, which may not
     * be this service's sourceId, but pushBufferedRanges always stores them under sourceId.
     */
    override suspend fun getSourceInfo() = withContext(scopeProvider.dispatchers.main) {
        val playbackSourceId = store.playbackState.activeSourceId.value
        val exoPlayerInfo = buildPlaybackInfo()
        val bufferRanges = fetchBufferedRanges(playbackSourceId, exoPlayerInfo)
        pushBufferedRanges(bufferRanges)

        // The warnings are emitted after the ranges are pushed, joint warning first. This class
        // never resets reported, so a later multi-period window seen by the same instance produces
        // no new warning.
        if (exoPlayerInfo.isMultiPeriod && !reported) {
            reported = true
            emitJointBufferWarning()
            emitBackwardBufferWarning()
        }
    }

    /**
     * When no window matches sourceId, both times stay 0. isMultiPeriod then compares null with
     * null and is false, and isDashLiveStream is false.
     */
    private fun buildPlaybackInfo(): ExoPlayerInfo {
        val timeline = exoplayer.currentTimeline
        val currentWindow = timeline.findWindow(sourceId)
        var windowStartTimeMs = 0L
        var periodPositionInWindowMs = 0L

        currentWindow?.let { window ->
            val currentPeriod = timeline.getPeriod(window.firstPeriodIndex, Timeline.Period())
            // C.TIME_UNSET means the window start time is unknown, so it is replaced by 0 rather
            // than passing the sentinel on.
            windowStartTimeMs = window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: 0L
            // Only the window's first period is read, so in a multi-period window later periods do
            // not affect this offset.
            periodPositionInWindowMs = currentPeriod.positionInWindowMs
        }

        // Example: firstPeriodIndex 2 and lastPeriodIndex 4 give isMultiPeriod true, while 3 and 3
        // give false.
        return ExoPlayerInfo(
            isMultiPeriod = currentWindow?.firstPeriodIndex != currentWindow?.lastPeriodIndex,
            bufferedPosition = exoplayer.bufferedPosition,
            windowStartTime = windowStartTimeMs,
            periodPositionInWindow = periodPositionInWindowMs,
            isDashLiveStream = currentWindow?.manifest is DashManifest && currentWindow.isLive,
        )
    }

    @Suppress("Unchecked_Cast")
    private suspend fun fetchBufferedRanges(
        playbackSourceId: String,
        exoPlayerInfo: ExoPlayerInfo,
    ) = withContext(playbackHandler) {
        // All four edges are computed from the same source id and the same snapshot, so audio and
        // video come from one consistent view of the timeline.
        BufferRanges(
            video = BufferTimeRange(
                start = sourceBufferPositionTranslator.getVideoBufferStart(
                    playbackSourceId,
                    exoPlayerInfo
                ),
                end = sourceBufferPositionTranslator.getVideoBufferEnd(
                    playbackSourceId,
                    exoPlayerInfo
                ),
            ),
            audio = BufferTimeRange(
                start = sourceBufferPositionTranslator.getAudioBufferStart(
                    playbackSourceId,
                    exoPlayerInfo
                ),
                end = sourceBufferPositionTranslator.getAudioBufferEnd(
                    playbackSourceId,
                    exoPlayerInfo
                ),
            ),
        )
    }

    /**
     * Video and audio are stored as two separate dispatches, video first.
     */
    private fun pushBufferedRanges(bufferRanges: BufferRanges) {
        store.dispatch(SourceOperation.SetBufferedVideoRange(sourceId, bufferRanges.video))
        store.dispatch(SourceOperation.SetBufferedAudioRange(sourceId, bufferRanges.audio))
    }

    private fun emitBackwardBufferWarning() {
        val warningEvent = SourceEvent.Warning(
            SourceWarningCode.General,
            "Reading backward buffer levels is currently not supported for multi-period streams.",
        )
        sourceEventEmitter.emit(warningEvent)
    }

    private fun emitJointBufferWarning() {
        val warningEvent = SourceEvent.Warning(
            SourceWarningCode.General,
            "Separate Audio & Video forward buffer levels currently aren't supported for " +
                "multi-period streams. Falling back to joint Audio & Video buffer level.",
        )
        sourceEventEmitter.emit(warningEvent)
    }
}
