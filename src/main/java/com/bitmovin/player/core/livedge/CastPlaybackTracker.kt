/*
 * Keeps the most recent player state sent by a cast receiver and exposes its duration, time shift
 * and max time shift through the LiveLatencyController interface; latency control itself is inert
 * here, so target latency, latency, playback rate and catch-up or fallback configs return fixed
 * values and their setters do nothing. State arrives via the PlayerState messages subscribed to in
 * init, and a CastTimeUpdated event is emitted only when position or duration changed. addListener
 * must run before duration is read, because duration asks the PlaybackService whether playback is
 * live.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.event.PrivateCastEvent

internal class CastPlaybackTracker(
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
) : LiveLatencyController {
    /**
     * Set only by addListener; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var playbackService: PlaybackService
    /**
     * Null until the first cast message and again after dispose, so the getters fall back to their
     * defaults.
     */
    private var playerState: PlayerState? = null

    init {
        castMessagingService.on(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    override fun dispose() {
        playerState = null
        castMessagingService.off(::onPlayerState)
    }

    override val duration: Double
        get() = when {
            // The live check comes first, so a live stream reports infinity even when a cast
            // duration is present; with no cast state, VOD reports -1.0.
            playbackService.isLive -> Double.POSITIVE_INFINITY
            else -> playerState?.duration ?: -1.0
        }

    override val maxTimeShift: Double
        get() = playerState?.takeIf {
            // The cast value is used only when time shift is enabled in the player config and the
            // value does not exceed the configured limit; otherwise it is 0.0.
            configService.playerConfig.playbackConfig.isTimeShiftEnabled &&
                it.maxTimeShift <= configService.timeShiftLimit
        }?.maxTimeShift ?: 0.0

    override var targetLatency: Double
        get() = -1.0
        set(value) {}

    override val latency: Double
        get() = 0.0 // no latency for remote playbacks

    override val playbackRate: Double
        get() = 0.0 // no playbackRate adjustment for remote playbacks

    override val catchupConfig: LowLatencySynchronizationConfig?
        get() = null

    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {}

    override val fallbackConfig: LowLatencySynchronizationConfig?
        get() = null

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {}

    override val timeShift: Double
        get() = playerState?.timeShift ?: 0.0

    override fun addListener(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    private fun onPlayerState(playerStateEvent: PrivateCastEvent.PlayerState) {
        // The comparison has to run before playerState is overwritten, since it needs the previous
        // state; the new state is stored even when nothing relevant changed.
        val isPlayerStateChanged = playerStateEvent.playerState.isPlayerStateChanged(playerState)
        playerState = playerStateEvent.playerState
        if (isPlayerStateChanged) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }
    }
}
