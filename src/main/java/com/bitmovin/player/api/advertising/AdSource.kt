package com.bitmovin.player.api.advertising

/**
 * Where an ad comes from: an ad [tag] URL that the [type] of ad client loads, with a timeout in
 * seconds for loading a VAST response.
 */
data class AdSource @JvmOverloads constructor(
    val type: AdSourceType,
    val tag: String,
    val vastLoadTimeout: Double = 8.0,
)
