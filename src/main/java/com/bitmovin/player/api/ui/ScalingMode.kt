/*
 * Serialized with kotlinx, so the constant names form the serialized values.
 */
package com.bitmovin.player.api.ui

import kotlinx.serialization.Serializable

/**
 * How the video is scaled into the player view.
 */
@Serializable
enum class ScalingMode {
    Fit,
    Stretch,
    Zoom,
}
