package com.bitmovin.player.api

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback

/**
 * Playback configuration: autoplay, mute, time shift, the codecs preferred in order, tunneled
 * playback, the seek mode, how forced subtitles are found, and how strictly unplayable media is
 * filtered.
 */
data class PlaybackConfig @JvmOverloads constructor(
    var isAutoplayEnabled: Boolean = false,
    var isMuted: Boolean = false,
    var isTimeShiftEnabled: Boolean = true,
    var videoCodecPriority: List<String> = listOf("av1", "hevc", "hvc", "vp9", "avc"),
    var audioCodecPriority: List<String> = listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
    var isTunneledPlaybackEnabled: Boolean = false,
    var seekMode: SeekMode = SeekMode.Exact,
    var forcedSubtitleCallback: ForcedSubtitleCallback? = null,
    var audioFilter: MediaFilter = MediaFilter.Loose,
    var videoFilter: MediaFilter = MediaFilter.Loose,
)
