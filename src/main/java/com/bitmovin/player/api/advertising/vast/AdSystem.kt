package com.bitmovin.player.api.advertising.vast

/**
 * The ad server that returned the ad.
 */
data class AdSystem(val name: String, val version: String?)
