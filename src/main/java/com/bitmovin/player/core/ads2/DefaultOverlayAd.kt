/*
 * Plain OverlayAd value whose properties default to zero, false or null. As a data class it
 * compares all seven fields for equality.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.OverlayAd

internal data class DefaultOverlayAd (
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : OverlayAd
