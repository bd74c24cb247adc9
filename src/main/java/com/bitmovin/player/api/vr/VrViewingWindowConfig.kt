package com.bitmovin.player.api.vr

import java.io.Serializable

/**
 * The limits of the viewing direction in degrees.
 */
data class VrViewingWindowConfig @JvmOverloads constructor(
    val maxPitch: Double = 90.0,
    val maxYaw: Double = 360.0,
    val minPitch: Double = -90.0,
    val minYaw: Double = 0.0,
) : Serializable
