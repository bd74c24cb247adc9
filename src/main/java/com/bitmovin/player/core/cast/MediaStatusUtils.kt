/*
 * Null-safe MediaStatus readers that turn receiver status into player values: audio and subtitle
 * track lists, active tracks, state flags, position, volume and live timing. A null status yields
 * empty lists, false, 0.0 or 0 instead of throwing. Stream times in milliseconds come back as
 * seconds.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.bitmovin.player.core.subtitle2.SubtitleTrackDefaults.OFF
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack

internal val MediaStatus?.availableAudioMediaTracks: List<MediaTrack>
    get() = this?.mediaInfo?.mediaTracks?.filter { it.type == MediaTrack.TYPE_AUDIO } ?: emptyList()

internal val MediaStatus?.availableAudioTracks: List<AudioTrack>
    get() = availableAudioMediaTracks.map { it.toAudioTrack() }

internal val MediaStatus?.availableSubtitleMediaTracks: List<MediaTrack>
    get() = this?.mediaInfo?.mediaTracks
        ?.filter { it.type == MediaTrack.TYPE_TEXT }
        ?.filter {
            // Text tracks with any other subtype, such as chapters or metadata, are left out of
            // the subtitle list.
            it.subtype in listOf(
                MediaTrack.SUBTYPE_NONE,
                MediaTrack.SUBTYPE_CAPTIONS,
                MediaTrack.SUBTYPE_SUBTITLES,
                MediaTrack.SUBTYPE_UNKNOWN,
            )
        } ?: emptyList()

internal val MediaStatus?.availableSubtitleTracks: List<SubtitleTrack>
    get() = availableSubtitleMediaTracks.map { it.toSubtitleTrack() }

internal val MediaStatus?.isPlayingOrBuffering: Boolean get() {
    return this?.playerState ==
        MediaStatus.PLAYER_STATE_PLAYING ||
        this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING
}

@JvmName("findActiveAudioTrack")
internal fun MediaStatus?.findActiveTrack(availableTracks: List<AudioTrack>): AudioTrack? =
    findActiveTrack<AudioTrack>(availableTracks)

private inline fun <reified T : Track> MediaStatus?.findActiveTrack(availableTracks: List<T>): T? {
    for (track in availableTracks) {
        // The first track in list order whose id appears in activeTrackIds wins, and OFF is never
        // reported active; ids must parse as Long, as those built by toAudioTrack and
        // toSubtitleTrack do.
        val trackIsActive =
            track.id != OFF.id &&
                this?.activeTrackIds?.contains(track.id.toLong()) == true
        if (trackIsActive) {
            return track
        }
    }

    return null
}

@JvmName("findActiveSubtitleTrack")
internal fun MediaStatus?.findActiveTrack(availableTracks: List<SubtitleTrack>): SubtitleTrack {
    // With no active subtitle track the result is OFF rather than null, unlike the audio variant.
    return findActiveTrack<SubtitleTrack>(availableTracks) ?: OFF
}

internal val MediaStatus?.currentTime: Double
    get() = this?.streamPosition?.millisToSecondsDouble() ?: 0.0

/**
 * Only an idle state caused by reaching the end counts as ended; being idle after an error or
 * interruption does not.
 */
internal val MediaStatus?.hasEnded get() =
    this?.playerState == MediaStatus.PLAYER_STATE_IDLE &&
        this.idleReason == MediaStatus.IDLE_REASON_FINISHED

/**
 * Stream volume is scaled to a percentage and truncated, so 0.457 gives 45.
 */
internal val MediaStatus?.integerVolume: Int
    get() = ((this?.streamVolume ?: 0.0) * 100).toInt()

internal val MediaStatus?.seekableLiveDuration: Double
    get() {
        val liveSeekableRange = this?.liveSeekableRange ?: return 0.0

        // Start minus end is zero or negative; for example, start 10000 and end 70000 give -60000,
        // which is -60.0 seconds, and any positive value is clamped to 0.
        return (liveSeekableRange.startTime - liveSeekableRange.endTime).let { liveDuration ->
            if (liveDuration > 0L) 0L else liveDuration
        }.millisToSecondsDouble()
    }

internal val MediaStatus?.timeShift: Double
    get() {
        val liveSeekableRange = this?.liveSeekableRange ?: return 0.0
        // Position minus live edge, clamped to at most 0: position 50000 with end 70000 gives
        // -20.0 seconds, and a position past the edge gives 0.0.
        return (
            (this?.streamPosition ?: 0L)
                - liveSeekableRange.endTime
        ).let { timeShift -> if (timeShift > 0L) 0L else timeShift }.millisToSecondsDouble()
    }

internal val MediaStatus?.isPaused get() = this?.playerState == MediaStatus.PLAYER_STATE_PAUSED

internal val MediaStatus?.isPlaying get() = this?.playerState == MediaStatus.PLAYER_STATE_PLAYING

internal val MediaStatus?.isStalling get() = this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING
