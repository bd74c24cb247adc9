package com.bitmovin.player.api.advertising.vast

/**
 * The price of an ad.
 */
data class AdPricing(val value: Double, val currency: String?, val model: String?)
