/*
 * Serializable ImaAdBreakConfig whose output carries a fixed serial name instead of one derived
 * from its package.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * tag and each fallbackTags element are Contextual, so an AdTag serializer must be registered in
 * the format's SerializersModule.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakConfigSurrogate")
internal data class DefaultImaAdBreakConfigSurrogate(
    override val replaceContentDuration: Double?,
    override val id: String,
    override val fallbackTags: Array<@Contextual AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    @Contextual override val tag: AdTag
) : ImaAdBreakConfig
