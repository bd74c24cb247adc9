/*
 * Plain value implementation of AdBreak; as a data class, equality compares all four properties.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak

internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<Ad>,
    override val replaceContentDuration: Double?,
) : AdBreak
