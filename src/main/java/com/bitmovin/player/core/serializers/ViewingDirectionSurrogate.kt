/*
 * Serializable holder for pitch, roll and yaw angles. Its SerialName fixes the encoded type name
 * independently of the Kotlin package.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ViewingDirectionSurrogate")
internal data class ViewingDirectionSurrogate(
    val pitch: Double,
    val roll: Double,
    val yaw: Double,
)
