/*
 * Models a cue line either as the Auto object or as a float value, both serializable with
 * kotlinx.serialization.
 */
package com.bitmovin.player.media.subtitle.vtt

import kotlinx.serialization.Serializable

/**
 * The WebVTT line of a cue: placed automatically, or at a line [LineValue.number] or percentage.
 */
@Serializable
sealed class VttLine {
    @Serializable
    object Auto : VttLine()

    @Serializable
    data class LineValue(val number: Float) : VttLine()
}
