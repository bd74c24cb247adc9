package com.bitmovin.player.api.advertising.vast

/**
 * The creative of an ad.
 */
data class Creative(val id: String?, val adId: String?, val universalAdId: UniversalAdId?)
