/*
 * Describes a linear ad with defaults for everything but duration.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAd

/**
 * Width and height default to 0, isLinear to true, and the nullable fields to null.
 */
internal data class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val id: String? = null,
    override val skippableAfter: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null
) : LinearAd
