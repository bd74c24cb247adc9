package com.bitmovin.player.api.media.video.quality

/**
 * What the player would choose: the id of the video quality it suggests.
 */
data class VideoAdaptationData(val suggested: String)
