/*
 * Serializable record of a thumbnail track's URL, identifier and default flag, written under a
 * fixed serial name with the flag's key renamed to default.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With id null and isDefault true, the output carries url and default but no id key.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate")
internal data class ThumbnailTrackSurrogate(
    val url: String?,
    // Optional fields are only written when they carry a value
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val id: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("default")
    val isDefault: Boolean? = null,
)
