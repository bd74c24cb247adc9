/*
 * Pairs a player metadata value with a type label such as "SCTE".
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata

internal data class MetadataHolder(
    val metadata: Metadata,
    val type: String,
)
