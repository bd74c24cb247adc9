/*
 * Holds a source config, a content id and a root folder under the serial names "a", "b" and "c".
 * The source config is resolved through a contextual serializer, and the two strings are written
 * directly.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.V2OfflineContentSurrogate")
internal data class V2OfflineContentSurrogate(
    @SerialName("a") @Contextual val sourceConfig: SourceConfig,
    @SerialName("b") val contentId: String,
    @SerialName("c") val rootFolder: String,
)
