package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.Serializable

/**
 * Serializable stand-in for an ad item with a single source.
 */
@Serializable
internal data class SingleSourceAdItemSurrogate(
    val client: AdSourceType,
    val offset: String,
    val tag: String
)
