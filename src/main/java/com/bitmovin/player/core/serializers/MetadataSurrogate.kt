package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps an older package path, so encoded output keeps the same type name; entries
 * are polymorphic and need registered subclasses.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.MetadataSurrogate")
internal data class MetadataSurrogate(
    val entries: List<@Polymorphic Metadata.Entry>,
    val startTime: Double
)
