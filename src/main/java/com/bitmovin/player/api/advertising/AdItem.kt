package com.bitmovin.player.api.advertising

/**
 * An ad to schedule: the [sources] are tried in order until one loads, at [position] ("pre",
 * "post", a time in seconds or a percentage of the content). [preloadOffset] is the number of
 * seconds before the position at which the ad is loaded.
 */
class AdItem @JvmOverloads constructor(
    val position: String = "pre",
    vararg val sources: AdSource,
    val replaceContentDuration: Double? = null,
    val preloadOffset: Double = 0.0,
)
