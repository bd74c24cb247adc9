/*
 * Derives live edge, live latency and maximum time shift, in seconds, for the active source. A
 * main-scope coroutine follows source ids and, per source, stores a LiveEdgeCapture whenever its
 * live window information changes. The getters then extrapolate that capture with the time
 * provider's clock, and dispose cancels the scope.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.media2.TimeProvider
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.media2.resolveCurrentTime
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceStore
import com.bitmovin.player.core.state.collectSourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class DefaultLiveEdgeProvider(
    private val store: PlayerStore,
    private val exoPlayer: ExoPlayerWrapper,
    private val timeProvider: TimeProvider,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
) : LiveEdgeProvider {

    private val scope = scopeProvider.createMainScope()

    /**
     * Null when the active source's window information is not live, which makes all three public
     * getters fall back to 0.0.
     */
    private val liveEdgeState: LiveWindowInformation?
        get() {
            val activeSourceId = store.playbackState.activeSourceId.value
            return activeSourceId.let { sourceId ->
                store.requireState(SourceStore::class, sourceId).windowInformation.value as? LiveWindowInformation
            }
        }

    private var snapshot: LiveEdgeCapture? = null

    /**
     * Example: suggestedLiveEdgeInWindow 30000 gives -30.0 s, which is returned only if time shift
     * is enabled and minTimeShiftBufferDepth is at least -30.0; otherwise 0.0.
     */
    override val maxTimeShift: Double
        get() = liveEdgeState
            ?.takeIf { playerConfig.playbackConfig.isTimeShiftEnabled }
            ?.let { TimeUnits.millisToSecondsDouble(-it.suggestedLiveEdgeInWindow) }
            ?.takeIf { it <= playerConfig.liveConfig.minTimeShiftBufferDepth }
            ?: 0.0

    /**
     * Player position minus the extrapolated live edge, converted from milliseconds to seconds.
     */
    override val liveLatency: Double
        get() = (liveEdgeState?.let { TimeUnits.millisToSecondsDouble(exoPlayer.currentPosition - getSlidingLiveEdge(it)) } ?: 0.0)

    override val liveEdge: Double
        get() = liveEdgeState?.let { TimeUnits.millisToSecondsDouble(getSlidingLiveEdge(it)) } ?: 0.0

    private suspend fun observeSource(sourceStore: SourceStore) {
        // distinctUntilChanged keeps the existing snapshot, and so its capture timestamp, when an
        // equal window value is emitted again.
        sourceStore.windowInformation.stateFlow
            .filterIsInstance<LiveWindowInformation>()
            .distinctUntilChanged().collect() {
            snapshot = LiveEdgeCapture.capture(it)
        }
    }

    // Extrapolates the captured live edge by the time elapsed since the capture.
    private fun getSlidingLiveEdge(p: LiveWindowInformation): Long {
        // Until a capture exists, the window's suggested edge is returned without extrapolation.
        val snapshot = snapshot ?: return p.suggestedLiveEdgeInWindow

        val currentTime = timeProvider.resolveCurrentTime(
            p.elapsedRealTimeEpochOffset,
        )
        // Example: capture timestamp 50000, default position 100000, clock now 53000, window start
        // 40000: the live edge is 103000 and the result is 63000 ms.
        val timeElapsedSinceDefaultPosition = currentTime - snapshot.captureTimestamp
        val currentLiveEdge = snapshot.defaultPositionInSession + timeElapsedSinceDefaultPosition
        val buffer = currentLiveEdge - p.getRelativeWindowStartTime()
        return buffer
    }

    override fun dispose() {
        scope.cancel()
    }

    init {
        var job: Job? = null
        scope.launch {
            store.playbackState.collectSourceIds { sourceId ->
                job?.cancel()
                // Clearing the snapshot keeps the previous source's capture from being
                // extrapolated against the new source's window.
                snapshot = null
                job = scope.launch {
                    observeSource(store.requireState(SourceStore::class, sourceId))
                }
            }
        }
    }
}
