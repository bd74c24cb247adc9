package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.google.android.exoplayer2.Format

internal interface VideoQualityProvider : Disposable {
    /**
     * Contains the playback [VideoQuality].
     */
    fun getPlaybackVideoData(): VideoQuality

    companion object {
        /**
         * Implicitly adopts the [VideoQuality] to enable the player to switch up / down
         * within the playable bounds.
         */
        @JvmField
        val AUTO_QUALITY = VideoQuality(
            "auto",
            "auto",
            Format.NO_VALUE,
            null,
            Format.NO_VALUE.toFloat(),
            Format.NO_VALUE,
            Format.NO_VALUE,
        )
    }
}
