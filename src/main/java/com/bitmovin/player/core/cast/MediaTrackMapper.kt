/*
 * Converts cast MediaTrack entries into player audio and subtitle tracks, using the numeric track
 * id as the string id and as the label when both name and language are null.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.MediaTrack

internal fun MediaTrack.toAudioTrack(): AudioTrack {
    return AudioTrack(
        url = contentId,
        label = name ?: language ?: id.toString(),
        id = id.toString(),
        language = language,
    )
}

internal fun MediaTrack.toSubtitleTrack(): SubtitleTrack {
    return SubtitleTrack(
        url = contentId,
        mimeType = contentType,
        label = name ?: language ?: id.toString(),
        id = id.toString(),
        language = language,
    )
}
