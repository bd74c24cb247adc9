/*
 * Applies a start offset once, either from the source's configured start offset or, for live
 * windows, from the suggested live edge, by setting a time shift or seeking. One coroutine waits
 * for Play or Playing and handles live sources, while another follows the active source and reacts
 * to each new window information. The shared offsetHandled flag is set on the first attempt that
 * gets past the live-while-idle check, and it ends both paths. Nothing here clears it again.
 * dispose cancels the scope and both collectors with it.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.livedge.LiveEdgeProvider
import com.bitmovin.player.core.livedge.LiveEdgeUpdateListener
import com.bitmovin.player.core.livedge.LiveWindowInformation
import com.bitmovin.player.core.livedge.WindowInformation
import com.bitmovin.player.core.livedge.isLive
import com.bitmovin.player.core.media2.toSecondsDouble
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.onActiveSourceChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.bitmovin.player.core.state.actionFlow
import com.bitmovin.player.core.state.flow
import com.bitmovin.player.core.state.sourceIdFlow
import com.bitmovin.player.core.state.stateFlow
import com.bitmovin.player.core.state.getItem

internal class LocalStartOffsetService(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: LiveEdgeUpdateListener,
    private val liveEdgeProvider: LiveEdgeProvider,
) : Disposable {
    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")
    /**
     * Set only in applyStartOffset; once true, both collectors stop acting.
     */
    private var offsetHandled = false

    init {
        scope.launch {
            // The flag filter is checked per emission, so later Play/Playing states are dropped
            // after the offset is handled.
            store.playbackState.stateFlow.flow
                .filter { it == PlaybackState.Play || it == PlaybackState.Playing }
                .filter { !offsetHandled }
                .collect { onPlaybackStateChanged() }
        }

        scope.launch {
            handleActiveSourceChanges()
        }
    }

    private fun onPlaybackStateChanged() {
        val sourceId = store.playbackState.sourceIdFlow.value
        val windowInformation = store.getItem<SourceStore>(sourceId).windowInformation.value
        // Only live windows are handled here; non-live sources are handled by the
        // window-information path.
        if (windowInformation != null && windowInformation.isLive()) {
            applyStartOffset(sourceId, windowInformation, false)
        }
    }

    private suspend fun handleActiveSourceChanges() {
        var observeSourceStoreJob: Job? = null
        store.playbackState.onActiveSourceChanged { sourceId ->
            observeSourceStoreJob?.cancel()
            observeSourceStoreJob = scope.launch {
                observeWindowInformation(sourceId)
            }
        }
    }

    private suspend fun observeWindowInformation(sourceId: String) {
        if (offsetHandled) return

        val sourceStore = store.getItem<SourceStore>(sourceId)
        sourceStore.observeWindowInformation { windowInformation ->
            if (offsetHandled) return@observeWindowInformation

            // The playback state is read at each emission, so a live window seen while Initial or
            // Paused is deferred to the playback-state path.
            applyStartOffset(
                sourceId,
                windowInformation,
                store.playbackState.stateFlow.value == PlaybackState.Initial ||
                    store.playbackState.stateFlow.value == PlaybackState.Paused,
            )
        }
    }

    private fun applyStartOffset(
        sourceId: String,
        windowInformation: WindowInformation,
        initialOrPaused: Boolean,
    ) {
        // Live streams get their offset applied once playback starts
        if (initialOrPaused && windowInformation.isLive()) return

        // Set before the Idle check, so if another playback action is in progress, the start
        // offset is skipped for good rather than retried.
        offsetHandled = true
        if (store.playbackState.actionFlow.value != PlaybackAction.Idle) return

        if (applyStartOffsetToSource(sourceId, windowInformation)) return
        // Fallback when no configured offset was applied, e.g. start 50 s and suggested edge 80 s
        // give a shift of -30 s.
        if (windowInformation is LiveWindowInformation) {
            val time = windowInformation.startPositionInWindow -
                windowInformation.suggestedLiveEdgeInWindow
            // Positive results become 0.0, since the time shift is never ahead of the live edge.
            val liveTimeUpdate = time.toSecondsDouble().let { if (it <= 0.0) it else 0.0 }
            timeShiftService.setOffset(liveTimeUpdate, false)
        }
    }

    private fun applyStartOffsetToSource(
        sourceId: String,
        windowInformation: WindowInformation,
    ): Boolean {
        val source = sourceProvider.getSource(sourceId) ?: return false

        val options = source.config.options
        val startOffset = options.startOffset ?: return false
        val startOffsetTimelineReference = options.startOffsetTimelineReference
            ?: if (windowInformation.isLive()) TimelineReferencePoint.End else TimelineReferencePoint.Start

        return if (windowInformation.isLive()) {
            applyTimeShiftOffset(startOffset, startOffsetTimelineReference)
            true
        } else {
            seekToStartOffset(source, windowInformation, startOffset, startOffsetTimelineReference)
        }
    }

    private fun seekToStartOffset(
        source: CastSource,
        windowInformation: WindowInformation,
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ): Boolean {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // Non-positive offsets from the start return false so the caller can try its
                // live-window fallback.
                if (startOffset <= 0.0) return false

                // An offset past the end seeks to the end, e.g. 120 s on a 100 s window seeks to
                // 100 s.
                val clampedStartTime = startOffset.coerceAtMost(
                    windowInformation.duration.toSecondsDouble(),
                )
                seekService.onTimeUpdate(source, clampedStartTime, false)
            }
            TimelineReferencePoint.End -> {
                // Only negative offsets move back from the end, e.g. -20 on 100 s seeks to 80 s,
                // while +5 seeks to 100 s.
                val seekTime = windowInformation.duration.toSecondsDouble() +
                    (if (startOffset > 0.0) 0.0 else startOffset)
                seekService.onTimeUpdate(source, seekTime, false)
            }
        }

        return true
    }

    private fun applyTimeShiftOffset(offset: Double, point: TimelineReferencePoint) {
        when (point) {
            TimelineReferencePoint.Start -> {
                // Negative offsets count as 0 before maxTimeShift is added; a sum above zero
                // becomes 0.0, so an offset of 200 with maxTimeShift -120 lands at the live edge.
                val timeShift = (if (offset < 0.0) 0.0 else offset) + liveEdgeProvider.maxTimeShift
                timeShiftService.setOffset(if (timeShift > 0) 0.0 else timeShift, false)
            }
            // Positive offsets from the end are treated as the live edge.
            TimelineReferencePoint.End -> timeShiftService.setOffset(if (offset > 0) 0.0 else offset, false)
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}

private suspend fun SourceStore.observeWindowInformation(action: (WindowInformation) -> Unit) {
    // Null and repeated values are skipped, so the action runs only for each new non-null window.
    windowInformation.flow.filterNotNull().distinctUntilChanged().collect { action(it) }
}
