/*
 * Drives playback on the wrapped ExoPlayer and turns its callbacks into player events and error
 * reports. Play and pause set playWhenReady, while seeks go to the live-edge listener and time
 * shifts go to the time shift service. Normal speed and trick play speed share the player's
 * playback parameters, and a nonzero trick play speed takes precedence. A DVR-window-exceeded
 * event marks a pending resume, which runs at once if playback is active and otherwise on the next
 * play(). The init block registers the listeners and dispose removes them, and the disposed flag
 * turns late error and DVR callbacks into no-ops.
 */
package com.bitmovin.player.core.playback

import android.media.MediaCodec
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getSourceIdForPeriod
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.factory.ErrorUtils
import com.bitmovin.player.core.livedge.LiveEdgeUpdateListener
import com.bitmovin.player.core.media2.TimeUnits
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.play
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.cancel
import com.bitmovin.player.core.state.getState

/**
 * Controls playback on top of [ExoPlayerWrapper]: play/pause, seeking, time shifting, playback and trick play
 * speed, and forwarding of player errors and video events.
 */
internal class PlaybackController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: ExoPlayerWrapper,
    private val sourceProvider: SourceProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: LiveEdgeUpdateListener,
) : PlaybackService {

    /**
     * Cancelled in dispose.
     */
    private val mainScope = scopeProvider.createMainScope()
    /**
     * Set when the DVR window is exceeded; cleared by resumeFromDvrWindow and by every timeShiftTo
     * call.
     */
    private var dvrWindowPending: Boolean = false
    /**
     * Zero means trick play is off; any positive value overrides playbackSpeed in the player's
     * parameters.
     */
    private var trickPlaySpeed: Float = 0f
    /**
     * Checked by onPlayerError and onDvrWindowExceeded so callbacks arriving after dispose do
     * nothing.
     */
    private var disposed: Boolean = false
    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (disposed) return
            // Only ExoPlaybackException is routed, and any type other than source, renderer or
            // unexpected falls through the when without being reported.
            if (error !is ExoPlaybackException) return

            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    handleSourceError(error)
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    handleRendererError(error)
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    handleUnexpectedError(error)
                }
            }
        }

        // Source errors are reported on the owning source's state rather than the player. If the
        // failing period cannot be mapped to a source, or that source is not a SourceInternal, the
        // error is dropped. The message comes from the root cause and falls back to an empty
        // string.
        private fun handleSourceError(error: ExoPlaybackException) {
            val sourceId = getSourceId(error) ?: return
            val rootCause = ErrorUtils.getRootCause(error)
            val source = sourceProvider.getSource(sourceId) as? SourceInternal

            source?.playerSourceState?.onError(SourceErrorCode.General, error.sourceException, rootCause.message ?: "")
        }

        // The renderer exception is unwrapped to its root. A MediaCodec.CryptoException is treated
        // as a DRM failure of the source, and any other root becomes a player-level General error
        // with the root as cause.
        private fun handleRendererError(error: ExoPlaybackException) {
            val rendererException = error.rendererException
            val rootException = ErrorUtils.getRootCause(rendererException)

            when (rootException) {
                is MediaCodec.CryptoException -> handleDrmError(error, rootException)
                else ->
                    deficiencyService.onError(
                        PlayerErrorCode.General,
                        rootException,
                        rootException.message ?: "",
                    )
            }
        }

        private fun handleDrmError(error: ExoPlaybackException, cryptoException: MediaCodec.CryptoException) {
            val sourceId = getSourceId(error) ?: return
            val source = sourceProvider.getSource(sourceId) as? SourceInternal

            // ERROR_KEY_EXPIRED maps to DrmKeyExpired, and every other crypto error code maps to
            // DrmGeneral.
            when (cryptoException.errorCode) {
                MediaCodec.CryptoException.ERROR_KEY_EXPIRED -> {
                    source?.playerSourceState?.onError(
                        SourceErrorCode.DrmKeyExpired,
                        cryptoException,
                        cryptoException.message ?: "",
                    )
                }
                else -> {
                    source?.playerSourceState?.onError(
                        SourceErrorCode.DrmGeneral,
                        cryptoException,
                        cryptoException.message ?: "",
                    )
                }
            }
        }

        // The unexpected throwable itself is passed as the cause, while the message is taken from
        // its root cause.
        private fun handleUnexpectedError(error: ExoPlaybackException) {
            val unexpectedThrowable = error.unexpectedException
            val rootException = ErrorUtils.getRootCause(unexpectedThrowable)

            deficiencyService.onError(
                PlayerErrorCode.General,
                unexpectedThrowable,
                rootException.message ?: "",
            )
        }

        // Returns null when the error carries no mediaPeriodId. Otherwise it looks up the period's
        // source in the timeline current at the time of the error.
        private fun getSourceId(exoPlaybackException: ExoPlaybackException): String? {
            val currentTimeline = exoPlayer.currentTimeline
            return exoPlaybackException.mediaPeriodId?.let { mediaPeriodId ->
                currentTimeline.getSourceIdForPeriod(mediaPeriodId)
            }
        }

        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    // Total number of video frames reported as dropped by ExoPlayer
    override var droppedFrames = 0
        private set

    private var pendingSeek = false

    private val analyticsListener = object : AnalyticsListener {
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            // The running total keeps growing across batches until resetState, while the emitted
            // event carries only this batch and its elapsed time in seconds.
            this@PlaybackController.droppedFrames += droppedFrames
            eventEmitter.emit(PlayerEvent.DroppedVideoFrames(droppedFrames, TimeUnits.millisToSecondsDouble(elapsedMs)))
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            // Zero height yields 1 to avoid dividing by zero. For example, 1440x1080 with a pixel
            // ratio of 1.333 gives 1440 * 1.333 / 1080 ≈ 1.78.
            val pixelAspectRatio = if (videoSize.height == 0) {
                1f
            } else {
                videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
            }
            eventEmitter.emit(PlayerEvent.VideoSizeChanged(videoSize.width, videoSize.height, pixelAspectRatio))
        }
    }

    init {
        // The DVR subscription is made before the listeners are attached, and resetState zeroes
        // the counters and pending flags.
        eventEmitter.on(::onDvrWindowExceeded)

        resetState()
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    private fun resetState() {
        droppedFrames = 0
        dvrWindowPending = false
        pendingSeek = false
    }

    private fun resumeFromDvrWindow() {
        dvrWindowPending = false
        // Goes through timeShift, so the shift is notified and timeShiftTo clears the pending flag
        // again.
        timeShift(0.0)
    }

    /**
     * The scope, event subscription and both ExoPlayer listeners are released before disposed is
     * set.
     */
    override fun dispose() {
        mainScope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)

        disposed = true
    }

    override fun replay() {
        // LastSource picks the last source and any other mode picks the first; with no sources,
        // first() and last() throw NoSuchElementException.
        val source = when (configService.getPlaylistConfig().replayMode) {
            ReplayMode.LastSource -> sourceProvider.sources.last()
            else -> sourceProvider.sources.first()
        }

        // The seek to the start happens before store.play so playback begins from position 0.
        seekToSource(source, 0.0, false /* do not notify about replay seeks */)

        store.play(eventEmitter)
    }

    override fun play() {
        exoPlayer.playWhenReady = true

        // A DVR overflow seen while not playing is resolved here by shifting before playback
        // continues.
        if (dvrWindowPending) {
            resumeFromDvrWindow()
        }
    }

    /**
     * Reads the store's current playback state synchronously.
     */
    private fun getPlaybackState(): PlaybackState = store.playbackState.getState().value

    override var playbackSpeed: Float = 1f
        set(value) {
            // Non-positive speeds are ignored and the old value is kept.
            if (value <= 0f) {
                return
            }

            field = value
            // The value is stored even while trick play is active but not applied. For example,
            // setting 1.5 while trick play runs at 4 keeps the player at 4, and
            // setTrickPlaySpeed(0) later restores 1.5.
            if (trickPlaySpeed != 0f) {
                return
            }

            // The current pitch is carried over so only the speed changes.
            exoPlayer.playbackParameters = PlaybackParameters(value, exoPlayer.playbackParameters.pitch)
        }

    private fun onDvrWindowExceeded(exceeded: PlayerEvent.DvrWindowExceeded) {
        if (disposed) return

        dvrWindowPending = true
        // When playback is not active, the flag stays set and play() performs the resume later.
        if (getPlaybackState().isActive()) {
            resumeFromDvrWindow()
        }
    }

    override fun loadSource(to: CastSource, position: Double) {
        seekToSource(
            source = to,
            position = position,
            notifyOfSeek = getPlaybackState() != PlaybackState.Finished,
        )
    }

    private fun seekToSource(source: CastSource, position: Double, notifyOfSeek: Boolean) {
        seekService.onTimeUpdate(
            source = source,
            position = position,
            notifyOfSeek = notifyOfSeek,
        )
    }

    override fun timeShiftTo(position: Double, notifyOfSeek: Boolean) {
        timeShiftService.timeShift(position, notifyOfSeek)
        // Any explicit time shift supersedes a pending DVR resume.
        dvrWindowPending = false
    }

    override fun setTrickPlaySpeed(speed: Float) {
        // Negative speeds are rejected and the previous trick play state is left unchanged.
        if (speed < 0) {
            return
        }

        trickPlaySpeed = speed
        if (speed == 0f) {
            // When disabling trick play, revert to the previously set playback speed
            exoPlayer.playbackParameters = PlaybackParameters(playbackSpeed, exoPlayer.playbackParameters.pitch)
        } else {
            exoPlayer.playbackParameters =
                PlaybackParameters(trickPlaySpeed, exoPlayer.playbackParameters.pitch)
        }
    }

    override fun setSeekMode(seekMode: SeekMode?) {
        // A null mode falls back to Exact, and each SeekMode maps one-to-one to ExoPlayer's
        // SeekParameters.
        exoPlayer.seekParameters = when (seekMode ?: SeekMode.Exact) {
            SeekMode.Exact -> SeekParameters.EXACT
            SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
            SeekMode.NextSync -> SeekParameters.NEXT_SYNC
            SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
        }
    }

    override fun seekInCurrentSource(position: Double, notifyOfSeek: Boolean) {
        // The target is whichever source is active when the call is made.
        seekToSource(sourceProvider.getActiveSource(), position, notifyOfSeek)
    }

    override val isLive: Boolean get() = exoPlayer.isCurrentWindowLive

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override fun seek(position: Double) {
        // Seek notifications are suppressed when playback has finished, matching loadSource.
        seekInCurrentSource(position, getPlaybackState() != PlaybackState.Finished)
    }

    override fun timeShift(position: Double) {
        // Public time shifts always notify.
        timeShiftTo(position, true)
    }
}
