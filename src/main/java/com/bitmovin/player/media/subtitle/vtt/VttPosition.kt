/*
 * Models a cue position either as the Auto object or as a float percentage, both serializable with
 * kotlinx.serialization.
 */
package com.bitmovin.player.media.subtitle.vtt

import kotlinx.serialization.Serializable

/**
 * The WebVTT position of a cue: placed automatically, or at a percentage of the width.
 */
@Serializable
sealed class VttPosition {
    @Serializable
    object Auto : VttPosition()

    @Serializable
    data class PositionValue(val number: Float) : VttPosition()
}
