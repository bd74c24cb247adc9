/*
 * A serializable pairing of a source id with its SourceConfig, where the config is resolved
 * through the format's contextual serializers module under a fixed serial name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceSurrogate")
data class SourceSurrogate internal constructor(
    val id: String,
    @Contextual
    val config: SourceConfig,
) {
    companion object
}
