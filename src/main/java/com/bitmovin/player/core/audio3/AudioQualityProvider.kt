/*
 * Implementations expose the quality used for playback and must be disposed. AUTO, with id and
 * label "auto", stands for automatic selection and is matched by equality.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable

internal interface AudioQualityProvider : Disposable {
    val playbackAudioData: AudioQuality

    companion object {
        val AUTO = AudioQuality(id = "auto", label = "auto", bitrate = 0, codec = null)
    }
}
