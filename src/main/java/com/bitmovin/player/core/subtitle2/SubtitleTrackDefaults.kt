package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * The subtitle tracks that every source has.
 */
internal object SubtitleTrackDefaults {
    /** The track that stands for subtitles switched off. */
    @JvmField
    val OFF = SubtitleTrack(url = "", label = "off", id = "off")
}
