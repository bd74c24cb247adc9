/*
 * Holds IMA ad metadata as a data class whose fields all default to null, except wrapperAdIds,
 * which defaults to an empty array. Equality and hashing are overridden to depend on wrapperAdIds
 * alone.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType

internal data class DefaultImaAdData(
    override val adTitle: String? = null,
    override val adSystem: AdSystem? = null,
    override val wrapperAdIds: Array<String> = emptyArray(),
    override val adDescription: String? = null,
    override val advertiser: Advertiser? = null,
    override val apiFramework: String? = null,
    override val creative: Creative? = null,
    override val mediaFileId: String? = null,
    override val delivery: MediaFileDeliveryType? = null,
    override val codec: String? = null,
    override val minSuggestedDuration: Double? = null,
    override val pricing: AdPricing? = null,
    override val survey: AdSurvey? = null,
    override val mimeType: String? = null,
    override val bitrate: Int? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
    override val dealId: String? = null,
    override val traffickingParameters: String? = null
) : ImaAdData {
    /**
     * Compares only the contents of wrapperAdIds. Two instances with different titles or codecs
     * but equal wrapper id arrays are therefore equal. Instances of any other class are never
     * equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultImaAdData

        return wrapperAdIds.contentEquals(other.wrapperAdIds)
    }

    /**
     * Hashes the contents of wrapperAdIds, matching equals, so equal instances always share a hash
     * code.
     */
    override fun hashCode(): Int {
        return wrapperAdIds.contentHashCode()
    }
}
