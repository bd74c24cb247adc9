/*
 * A serializable four-field data holder whose explicit serial name is fixed, independent of its
 * package.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.PrivFrameSurrogate")
internal data class PrivFrameSurrogate(val owner: String, val privateData: ByteArray, val id: String, val type: String)
