/*
 * Describes the fields read from a VAST ad on top of the common ad data; every field is nullable
 * except the wrapper ad id array, which is always present.
 */
package com.bitmovin.player.api.advertising.vast

import com.bitmovin.player.api.advertising.AdData

/**
 * Ad data from a VAST response.
 */
interface VastAdData : AdData {
    val adTitle: String?
    val adSystem: AdSystem?
    val wrapperAdIds: Array<String>
    val adDescription: String?
    val advertiser: Advertiser?
    val apiFramework: String?
    val creative: Creative?
    val mediaFileId: String?
    val delivery: MediaFileDeliveryType?
    val codec: String?
    val minSuggestedDuration: Double?
    val pricing: AdPricing?
    val survey: AdSurvey?
}
