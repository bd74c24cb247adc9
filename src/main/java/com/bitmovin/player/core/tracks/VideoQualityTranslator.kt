/*
 * Turns ExoPlayer video formats into the player's current playback video quality and reports each
 * change as an event. Formats reach the player store from two sources, and both dispatch into it.
 * One is the analytics listener for input format changes in the current window. The other re-reads
 * the player's video format each time the active source id changes. A third collector watches the
 * stored quality and emits VideoPlaybackQualityChanged with the previous and new values. Dispose
 * removes the listener and cancels the main scope that runs every collector.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.quality.toVideoQuality
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class VideoQualityTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter3,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    /**
     * Checked by the analytics callback so that a callback arriving after dispose changes nothing.
     */
    private var disposed = false
    /**
     * The quality from the last emitted event. It starts null, so the first event carries a null
     * previous quality.
     */
    private var currentQuality: VideoQuality? = null
    private val scope = scopeProvider.createMainScope()

    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (disposed) return
            // Formats reported for a window other than the current one are skipped, so they never
            // overwrite the playback quality.
            if (eventTime.currentWindowIndex != eventTime.windowIndex) return

            store.dispatch(
                PlayerAction.SetPlaybackVideoQuality(
                    format.toVideoQuality(resolveSourceConfig()),
                ),
            )
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        setQualityOnActiveSourceChange()
        emitQualityOnStoreUpdate()
    }

    private fun emitQualityOnStoreUpdate() {
        scope.launch {
            // filterNotNull means clearing the quality emits no event. Because a StateFlow does
            // not re-emit a value equal to its current one, dispatching the same quality again
            // also emits nothing.
            store.playbackState.playbackVideoQuality.stateFlow.filterNotNull().collect(VideoQualityCollector())
        }
    }

    /**
     * Sets the video quality in the store when the active source changes.
     */
    private fun setQualityOnActiveSourceChange() {
        scope.launch {
            // A StateFlow hands its current value to a new collector straight away, so the quality
            // is also set from the existing format right after construction.
            store.playbackState.activeSourceId.stateFlow.collect(VideoFormatCollector())
        }
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }

    private inner class VideoQualityCollector : FlowCollector<VideoQuality> {

        override suspend fun emit(value: VideoQuality) {
            onQualityChanged(value)
        }

        private suspend fun onQualityChanged(newQuality: VideoQuality) {
            eventEmitter.emit(PlayerEvent.VideoPlaybackQualityChanged(currentQuality, newQuality))
            currentQuality = newQuality
        }
    }

    private inner class VideoFormatCollector : FlowCollector<String> {

        override suspend fun emit(value: String) {
            onActiveSourceChanged(value)
        }

        private suspend fun onActiveSourceChanged(sourceId: String) {
            // With no current video format nothing is dispatched, and the stored quality keeps its
            // previous value.
            val videoFormat = exoPlayer.videoFormat ?: return
            store.dispatch(
                PlayerAction.SetPlaybackVideoQuality(
                    videoFormat.toVideoQuality(resolveSourceConfig()),
                ),
            )
        }
    }

    private fun resolveSourceConfig(): SourceConfig {
        // Uses the active source id as it is when called, so the config follows whichever source
        // is active at that moment.
        return sourceProvider.getSource(store.playbackState.activeSourceId.value).config
    }
}
