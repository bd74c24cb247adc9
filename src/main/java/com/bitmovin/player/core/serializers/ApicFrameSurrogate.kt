package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

/**
 * Serializable stand-in for an ID3 APIC frame.
 */
@Serializable
internal data class ApicFrameSurrogate(
    val mimeType: String,
    val description: String?,
    val pictureType: Int,
    val pictureData: ByteArray,
    val id: String,
    val type: String
)
