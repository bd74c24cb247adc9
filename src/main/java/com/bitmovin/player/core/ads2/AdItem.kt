/*
 * Helpers for a scheduled ad item: skipping the content that an ad replaces, reading the current
 * source tag, and running play or pause on the media player's handler.
 */
package com.bitmovin.player.core.ads2

import android.os.Handler
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.PlayerStore

internal fun AdItemController.applyReplaceContent(
    store: PlayerStore,
    timeService: LiveLatencyController,
    playbackService: PlaybackService,
    onApplied: () -> Unit,
) {
    // Returns without calling onApplied when there is no positive replace duration, so null, zero
    // or negative values change nothing.
    val replaceContentDuration = adItem?.replaceContentDuration.takeIf { it != null && it > 0.0 } ?: return

    if (playbackService.isLive) {
        val livePosition = timeService.timeShift
        // A time shift never goes beyond the live edge
        playbackService.timeShiftTo((replaceContentDuration + livePosition).coerceAtMost(0.0), false)
    } else {
        val currentTime = resolveTimeValue(timeService.duration)
        val seekTarget = replaceContentDuration + currentTime
        // The seek only runs when the target is ahead of the current playback time, so this never
        // seeks backwards.
        if (seekTarget > store.playbackState.playbackTime.value.toDouble()) {
            playbackService.seekInCurrentSource(seekTarget, false)
        }
    }
    onApplied()
}

/**
 * Throws if adItem is null or adIndex is outside sources.
 */
internal fun AdItemController.getSourceTag(): String = adItem!!.sources[adIndex].tag

internal fun playAd(
    player: Player,
    mediaPlayerHandler: Handler,
) {
    // Posting to the handler runs the task on that handler's thread instead of the caller's.
    mediaPlayerHandler.post(PlayerActionTask(player, 0))
}

internal fun pauseAd(
    player: Player,
    mediaPlayerHandler: Handler,
) {
    mediaPlayerHandler.post(PlayerActionTask(player, 1))
}

// The two kinds of PlayerActionTask.
internal fun playNow(player: Player) = player.play()

internal fun pauseNow(player: Player) = player.pause()
