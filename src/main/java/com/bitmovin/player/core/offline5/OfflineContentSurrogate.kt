/*
 * JSON shape for stored offline content. SourceConfig goes through a contextual serializer,
 * callbacks are kept as parceled bytes, and version defaults to 0.
 */
package com.bitmovin.player.core.offline5

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class OfflineContentSurrogate(
    val version: Int = 0,
    val contentId: String,
    val rootFolder: String,
    @Contextual
    val sourceConfig: SourceConfig,
    val parceledCallbacks: ParceledOfflineContentCallbacks,
)
