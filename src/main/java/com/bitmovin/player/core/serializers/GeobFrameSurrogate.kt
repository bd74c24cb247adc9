package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

/**
 * Serializable stand-in for an ID3 GEOB frame.
 */
@Serializable
internal data class GeobFrameSurrogate(
    val mimeType: String,
    val filename: String,
    val description: String,
    val data: ByteArray,
    val id: String,
    val type: String
)
