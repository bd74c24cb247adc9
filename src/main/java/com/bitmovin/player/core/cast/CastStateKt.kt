/*
 * Maps a Cast MediaStatus onto the player's PlayerState and turns Cast media errors into public
 * warnings. updatePlayerState returns a copy whose flags come from the status, which may be null.
 * Mute, subtitle and audio fall back to the receiver's current values when their source is null.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal fun PlayerState.updatePlayerState(
    mediaStatus: MediaStatus?,
    activeSubtitleTrack: SubtitleTrack?,
    activeAudioTrack: AudioTrack?,
    newCurrentTime: Double?,
): PlayerState {
    // Once playback has ended, the current time is pinned to the known duration
    val resolvedCurrentTime = if (mediaStatus.hasEnded) {
        // The receiver's previous duration is used. For example, a state with duration 120.0
        // reports currentTime 120.0 once playback has ended, and a state without a duration
        // reports 0.0.
        duration ?: 0.0
    } else {
        // An explicit progress time takes precedence over the time in the status.
        newCurrentTime ?: mediaStatus.currentTime
    }
    return copy(
        isReady = mediaStatus != null,
        isStalled = mediaStatus.isStalling,
        isPaused = mediaStatus.isPaused,
        isPlaying = mediaStatus.isPlaying,
        hasEnded = mediaStatus.hasEnded,
        isMuted = mediaStatus?.isMute ?: isMuted,
        isBuffering = mediaStatus.isPlayingOrBuffering,
        isLive = mediaStatus?.mediaInfo.isLive,
        volume = mediaStatus.integerVolume,
        currentTime = resolvedCurrentTime,
        duration = if (mediaStatus?.mediaInfo.isLive) Double.POSITIVE_INFINITY else mediaStatus?.mediaInfo.duration,
        timeShift = if (mediaStatus?.mediaInfo.isLive) mediaStatus.timeShift else 0.0,
        maxTimeShift = if (mediaStatus?.mediaInfo.isLive) mediaStatus.seekableLiveDuration else 0.0,
        subtitle = activeSubtitleTrack ?: subtitle,
        audio = activeAudioTrack ?: audio,
    )
}

internal val RemoteMediaClient.availableAudioTracks: List<AudioTrack>
    get() = mediaStatus.availableAudioTracks

internal val RemoteMediaClient.availableSubtitleTracks: List<SubtitleTrack>
    get() = mediaStatus.availableSubtitleTracks

internal fun PlayerEventEmitter.emitMediaError(mediaError: MediaError) {
    emitMediaErrorEvent(mediaError, this)
}

// See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError
private fun emitMediaErrorEvent(mediaError: MediaError, emitter: PlayerEventEmitter) {
    // Reported as a RemotePlaybackFailed warning with the error's reason, type and detailed code,
    // rather than as a player error.
    emitter.emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.RemotePlaybackFailed,
            message =
            """
        A media error occurred on the connected cast-compatible device:
        Reason: ${mediaError.reason}
        Type: ${mediaError.type}
        Detailed error code: ${mediaError.detailedErrorCode}

        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent(),
        ),
    )
}
