/*
 * A serializable AdConfig implementation holding only a nullable replaceContentDuration.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig

@kotlinx.serialization.Serializable
internal data class DefaultAdConfigSurrogate(
    override val replaceContentDuration: Double?
) : AdConfig
