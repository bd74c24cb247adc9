/*
 * Tracks live latency, time shift and duration for the player and, while a low-latency config
 * exists, steers live playback toward a target latency. Player events drive two coroutine loops on
 * one main scope: Play starts a 25 ms loop that updates drift and then seeks or changes trick-play
 * speed, while Paused, stalls and time shifts start a 100 ms loop that records the current latency
 * as drift while not playing and stops once the DVR window is exceeded. The `drift` field holds a
 * user-chosen latency that overrides the config's target while it is non-negative. addListener
 * must run before Play, Paused or stall events arrive, because those handlers read the lateinit
 * playbackService.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferLevelChecker
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getWindowOrNull
import com.bitmovin.player.core.media2.TimeProvider
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback2.isActive as isActiveState
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.C
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import com.bitmovin.player.core.state.state

private typealias PlayFunc = (PlayerEvent.Play) -> Unit
private typealias PausedFunc = (PlayerEvent.Paused) -> Unit
private typealias StallStartedFunc = (PlayerEvent.StallStarted) -> Unit
private typealias StallEndedFunc = (PlayerEvent.StallEnded) -> Unit
private typealias TimeShiftFunc = (PlayerEvent.TimeShift) -> Unit
private typealias PlaylistTransitionFunc = (PlayerEvent.PlaylistTransition) -> Unit

/**
 * Manages live and VOD time properties (e.g. latency and time shift) and synchronization in case of a live stream.
 *
 * Live latency synchronization is only applied while a [LowLatencyConfig] is present.
 *
 * Synchronization acts as follows:
 *  1. If the latency is above the target latency and the buffer guard allows it, the catchup config is applied.
 *  2. If the latency is below the target latency, the fallback config is applied.
 *  3. A config seeks back to the target latency when its seek threshold is exceeded, otherwise it changes the
 *     playback rate when its playback rate threshold is exceeded.
 */
internal class DefaultTimeService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val bufferGuard: BufferLevelChecker,
    private val exoPlayer: ExoPlayerWrapper,
    private val timeProvider: TimeProvider,
    private val liveEdgeProvider: LiveEdgeProvider,
) : LiveLatencyController {

    // Reference to the parent playback service controlling this time service
    private lateinit var playbackService: PlaybackService

    // Main scope for the latency jobs
    private val scopeProvider = scopeProvider.createMainScope()
    // Job which will be run after paused, stall and time shift events to adjust the target latency
    private var targetLatencyJob: Job? = null
    // Job which will be run after play events and continuously adjust latency while playing
    private var latencyAdjustJob: Job? = null

    private var latencyCorrection: Double = 0.0

    private var lowLatencyConfig: LowLatencyConfig? = null
    private var isSeeking: Boolean = false
    /**
     * Holds the latency to aim for, or -1 as a sentinel meaning "use the config's targetLatency";
     * any negative value falls back to the config.
     */
    private var drift: Double = -1.0
    /**
     * Starts at -1, so the first updateDrift call sees a large delta and skips accumulation.
     */
    private var lastUpdateTime: Long = -1
    /**
     * Set first in dispose so handlers that still fire afterwards return without starting jobs.
     */
    private var isDisposed: Boolean = false

    /**
     * Stops the target-latency loop and, for live streams, starts the 25 ms loop that keeps
     * correcting latency.
     */
    private val onPlayListener: PlayFunc = {
        if (!isDisposed) {
            targetLatencyJob?.cancel()
            if (playbackService.isLive) {
                startAdjustLatencyDuringPlaybackJob()
            }
        }
    }

    /**
     * Swaps loops: the correction loop stops and the target-latency loop starts.
     */
    private val onPausedListener: PausedFunc = {
        if (!isDisposed) {
            latencyAdjustJob?.cancel()
            if (playbackService.isLive) {
                startAdjustTargetLatencyJob()
            }
        }
    }

    /**
     * Starts the target-latency loop but leaves the correction loop running, so both loops run
     * during a stall.
     */
    private val onStallStartedListener: StallStartedFunc = {
        if (!isDisposed) {
            if (playbackService.isLive) {
                startAdjustTargetLatencyJob()
            }
        }
    }

    private val onStallEndedListener: StallEndedFunc = {
        if (!isDisposed) {
            // The target-latency loop is cancelled only if the store still reports an active
            // playback state when the stall ends.
            if (playbackService.isLive && isPlaying()) {
                targetLatencyJob?.cancel()
            }
        }
    }

    private val onTimeShiftListener: TimeShiftFunc = {
        if (!isDisposed) {
            startAdjustTargetLatencyJob()
            // A seek issued by applySyncConfig clears the flag here so it does not overwrite
            // drift. Any other time shift stores its negated target as drift; for example, a
            // target of -10 makes 10 the latency the correction loop aims for, while a target of 0
            // maps to the -1 sentinel.
            if (isSeeking) {
                isSeeking = false
            } else {
                setDrift(-it.target)
            }
        }
    }

    private val onPlaylistTransitionListener: PlaylistTransitionFunc = {
        if (!isDisposed) {
            // Replaces lowLatencyConfig with configService's object, so a config created by the
            // setters while none existed is dropped on transition.
            initLowLatencyConfig()
        }
    }

    init {
        initLowLatencyConfig()
        eventEmitter.on(PlayerEvent.Play::class, onPlayListener)
        eventEmitter.on(PlayerEvent.Paused::class, onPausedListener)
        eventEmitter.on(PlayerEvent.StallStarted::class, onStallStartedListener)
        eventEmitter.on(PlayerEvent.StallEnded::class, onStallEndedListener)
        eventEmitter.on(PlayerEvent.TimeShift::class, onTimeShiftListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, onPlaylistTransitionListener)
    }

    private fun initLowLatencyConfig() {
        latencyCorrection = 0.0
        lowLatencyConfig = configService.config.liveConfig.lowLatencyConfig
    }

    private fun startAdjustLatencyDuringPlaybackJob() {
        latencyAdjustJob?.cancel()
        latencyAdjustJob = scopeProvider.launch {
            // playbackService.isLive is re-checked on every 25 ms tick, so the loop idles without
            // correcting when the source is not live.
            while (isActive) {
                if (playbackService.isLive) {
                    updateDrift()
                    adjustLatency()
                    checkDvrWindowExceeded()
                }
                delay(25)
            }
        }
    }

    private fun startAdjustTargetLatencyJob() {
        targetLatencyJob?.cancel()
        targetLatencyJob = scopeProvider.launch {
            while (isActive) {
                if (!isPlaying()) {
                    // While paused or stalled, drift follows the current latency, so resuming
                    // playback aims to keep the latency reached during the pause.
                    setDrift(-liveEdgeProvider.liveLatency)
                }
                // Once outside the DVR window, drift returns to the sentinel and the loop cancels
                // its own coroutine; the following delay then throws CancellationException, which
                // ends the loop.
                if (checkDvrWindowExceeded()) {
                    setDrift(0.0)
                    cancel()
                }
                delay(100)
            }
        }
    }

    /**
     * Emits [PlayerEvent.DvrWindowExceeded] if the current position is outside of the DVR window.
     *
     * @return Returns true if the DVR window was exceeded.
     */
    private fun checkDvrWindowExceeded(): Boolean {
        // Emits on every call that finds the position outside, so the 25 ms loop can emit
        // repeatedly.
        if (isOutsideDvrWindow()) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
            return true
        }

        return false
    }

    private fun adjustLatency() {
        val config = lowLatencyConfig ?: return

        val currentLatency = latency
        var targetLatency: Double = drift

        // A negative drift, including the -1 sentinel, selects the config's targetLatency.
        if (targetLatency < 0) {
            targetLatency = config.targetLatency
        }

        // A negative difference means latency is above target, so catchup applies; a positive one
        // means fallback applies.
        val latencyDiff = targetLatency - currentLatency
        if (!applyLatencyCorrection(latencyDiff, config)) {
            // Runs when no correction was applied, including a zero difference or an insufficient
            // forward buffer, and passes 0f to setTrickPlaySpeed.
            playbackService.setTrickPlaySpeed(0f)
        }
    }

    private fun updateDrift() {
        val currentTime = timeProvider.getCurrentTime()
        val delta = currentTime - lastUpdateTime
        lastUpdateTime = currentTime

        // only account for the drift if the previous update was recent enough
        if (delta <= MAX_UPDATE_TIME) {
            val playbackRate = playbackService.playbackSpeed
            if (playbackRate == 1f) {
                return
            }

            val deltaSec = TimeUnits.MILLISECONDS_TO_SECONDS(delta)
            // Playing faster than 1x reduces drift. For example, deltaSec 0.025 at rate 1.2
            // changes drift by 0.025 - 0.03 = -0.005.
            setDrift(drift + deltaSec - deltaSec * playbackRate)
        }
    }

    private fun setDrift(value: Double) {
        // Zero is stored as the -1 sentinel, so a zero target latency cannot be held as drift.
        drift = if (value == 0.0) -1.0 else value
    }

    /**
     * Apply latency correction if possible with the given player and synchronization configs.
     *
     * @return Returns true if latency correction was applied.
     */
    private fun applyLatencyCorrection(
        error: Double,
        lowLatencyConfig: LowLatencyConfig,
    ): Boolean {
        return when {
            error < 0 -> {
                // Try to catch up only if the buffer guard allows it.
                if (bufferGuard.isForwardBufferSufficient()) {
                    applySyncConfig(
                        error = error,
                        syncConfiguration = lowLatencyConfig.catchupConfig,
                        lowLatencyConfig = lowLatencyConfig,
                    )
                } else {
                    false
                }
            }
            error > 0 -> applySyncConfig(
                error = error,
                syncConfiguration = lowLatencyConfig.fallbackConfig,
                lowLatencyConfig = lowLatencyConfig,
            )
            else -> {
                false
            }
        }
    }

    private fun applySyncConfig(
        error: Double,
        syncConfiguration: LowLatencySynchronizationConfig,
        lowLatencyConfig: LowLatencyConfig,
    ): Boolean {
        val absLatencyDiff = abs(error)
        val didApplyRate = syncConfiguration.playbackRateThreshold < absLatencyDiff

        // The seek threshold is checked before the rate threshold, and both comparisons are
        // strict. For example, with seekThreshold 5 and playbackRateThreshold 0.5, an error of 2
        // changes the rate, 6 seeks, and exactly 0.5 does nothing.
        return if (syncConfiguration.seekThreshold < absLatencyDiff) {
            // Marks the coming TimeShift event as self-issued. The seek uses the config target,
            // not drift.
            isSeeking = true
            playbackService.timeShift(-lowLatencyConfig.targetLatency)
            true
        } else if (didApplyRate) {
            playbackService.setTrickPlaySpeed(syncConfiguration.playbackRate)
            true
        } else {
            false
        }
    }

    private fun isPlaying(): Boolean {
        return store.playbackState.state.value.isActiveState
    }

    override val playbackRate: Double
        get() = playbackService.playbackSpeed.toDouble()

    override val timeShift: Double
        get() {
            val preciseTimeShift = liveEdgeProvider.liveLatency
            // Values within 3 s of zero become 0, then the result is limited by maxTimeShift. For
            // example, -2 gives 0, and -10 with maxTimeShift -8 gives -8.
            return max(preciseTimeShift.normalizeTimeShift(), maxTimeShift)
        }

    override val maxTimeShift: Double
        get() = liveEdgeProvider.maxTimeShift

    /**
     * Sign is inverted relative to liveEdgeProvider.liveLatency.
     */
    override val latency: Double
        get() = -liveEdgeProvider.liveLatency

    /**
     * Returns infinity for live sources. VOD returns ExoPlayer's duration converted from
     * milliseconds, or -1.0 while ExoPlayer reports C.TIME_UNSET.
     */
    override val duration: Double
        get() = if (playbackService.isLive) {
            Double.POSITIVE_INFINITY
        } else {
            val durationMs = exoPlayer.duration.takeIf { it != C.TIME_UNSET }
            durationMs?.let { TimeUnits.MILLISECONDS_TO_SECONDS(it) } ?: -1.0
        }

    override val catchupConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.catchupConfig

    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {
        // Creates a default LowLatencyConfig when none exists, which turns synchronization on by
        // setting this config alone.
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }

        lowLatencyConfig!!.catchupConfig = catchupConfig
    }

    override val fallbackConfig: LowLatencySynchronizationConfig?
        get() = lowLatencyConfig?.fallbackConfig

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {
        if (lowLatencyConfig == null) {
            lowLatencyConfig = LowLatencyConfig()
        }

        lowLatencyConfig!!.fallbackConfig = fallbackConfig
    }

    override var targetLatency: Double
        get() = lowLatencyConfig?.targetLatency ?: -1.0
        set(latency) {
            val config = lowLatencyConfig
            if (config == null) {
                lowLatencyConfig = LowLatencyConfig(latency)
            } else {
                config.targetLatency = latency
            }
        }

    override fun addListener(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    override fun dispose() {
        isDisposed = true
        // Cancelling the scope stops both loops before the listeners are removed. liveEdgeProvider
        // is disposed here too, so it must not be used after this call.
        scopeProvider.cancel()
        eventEmitter.off(onPlayListener)
        eventEmitter.off(onPausedListener)
        eventEmitter.off(onStallStartedListener)
        eventEmitter.off(onStallEndedListener)
        eventEmitter.off(onTimeShiftListener)
        eventEmitter.off(onPlaylistTransitionListener)
        liveEdgeProvider.dispose()
    }

    private fun isOutsideDvrWindow(): Boolean {
        val timeline = exoPlayer.currentTimeline
        // Window 0's default position, converted to seconds, is taken as the window start.
        val windowStartTime = timeline.getWindowOrNull(0)?.defaultPositionMs?.let {
            TimeUnits.MILLISECONDS_TO_SECONDS(it)
        }

        if (windowStartTime != null) {
            val dvrTolerance = configService.getDvrTolerance()
            val currentPosition = TimeUnits.MILLISECONDS_TO_SECONDS(exoPlayer.currentPosition)
            // The position counts as inside when position plus tolerance reaches maxTimeShift plus
            // window start. For example, window start 30, maxTimeShift -60, tolerance 2 and
            // position 10 give 12 >= -30, so it is inside.
            if (currentPosition + dvrTolerance >= maxTimeShift + windowStartTime) {
                return false
            }
        }
        // Also reached when the timeline has no window 0, so a missing window counts as exceeded.
        return true
    }

    companion object {
        /**
         * Milliseconds, compared against the raw timeProvider delta in updateDrift.
         */
        private const val MAX_UPDATE_TIME = 75
    }
}
