/*
 * Maps an ExoPlayer track type to an HttpRequestType. Audio, video and text each have their own
 * type, and any other value becomes Unknown.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.C

internal fun Int.toRequestType(): HttpRequestType {
    return when (this) {
        C.TRACK_TYPE_AUDIO -> HttpRequestType.MediaAudio
        C.TRACK_TYPE_VIDEO -> HttpRequestType.MediaVideo
        C.TRACK_TYPE_TEXT -> HttpRequestType.MediaSubtitles
        else -> {
            HttpRequestType.Unknown
        }
    }
}
