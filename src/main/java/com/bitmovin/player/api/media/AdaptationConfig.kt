/*
 * Holds mutable adaptation settings, each with a default, so Java callers can use the generated
 * overloads with any leading subset of arguments and change fields after construction.
 */
package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.video.quality.VideoAdaptation

/**
 * Adaptation configuration: the starting bandwidth estimate in bits per second, the highest
 * video bitrate that may be chosen, whether quality may drop at the cost of a stall, whether
 * loading starts before play, and a callback that picks the video quality.
 */
data class AdaptationConfig @JvmOverloads constructor(
    var initialBandwidthEstimateOverride: Long? = null,
    var maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
    var isRebufferingAllowed: Boolean = true,
    var preload: Boolean = DEFAULT_PRELOAD,
    var videoAdaptation: VideoAdaptation? = null,
) {
    companion object {
        /**
         * Int.MAX_VALUE sets no practical cap, so by default every video bitrate stays selectable.
         */
        const val DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE = Int.MAX_VALUE
        const val DEFAULT_PRELOAD = true
    }
}
