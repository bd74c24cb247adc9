package com.bitmovin.player.casting

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * The playback state of the cast receiver; times are in seconds and [duration] is null while
 * unknown.
 */
data class PlayerState @JvmOverloads constructor(
    val isReady: Boolean = false,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val isStalled: Boolean = false,
    val isBuffering: Boolean = false,
    val hasEnded: Boolean = false,
    val isMuted: Boolean = false,
    val isLive: Boolean = false,
    val volume: Int = 100,
    val currentTime: Double = 0.0,
    val duration: Double? = null,
    val timeShift: Double = 0.0,
    val maxTimeShift: Double = 0.0,
    val droppedFrames: Int = 0,
    val subtitle: SubtitleTrack? = null,
    val audio: AudioTrack? = null,
)
