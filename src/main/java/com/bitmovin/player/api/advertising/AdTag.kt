package com.bitmovin.player.api.advertising

/**
 * An ad tag: its [url] and the kind of response it gives.
 */
data class AdTag(val url: String, val type: AdTagType)
